package quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.melnevex.tarot.R
import common.ViewHelper

class QuestionPagerAdapter(val listener: LoveTestListener) : PagerAdapter() {

    override fun getCount(): Int = 9

    override fun isViewFromObject(view: View, item: Any): Boolean = view == item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(container.context)
            .inflate(R.layout.love_test_question, container, false)
        val answers = mapOf(R.id.answerYes to 2, R.id.answerSometimes to 1, R.id.answerNo to 0)
        for ((id, score) in answers) {
            ViewHelper.setClickListener(page.findViewById(id)) {
                if (position == count - 1) listener.showResult(score)
                else listener.onQuestionAnswered(score)
            }
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
