package quiz

interface LoveTestListener {
    fun onQuestionAnswered(score: Int)
    fun showResult(score: Int)
}
