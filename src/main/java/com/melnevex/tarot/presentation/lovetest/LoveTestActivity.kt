/*
 * Runs a multi-question love test. Each answer's score is added to a running total, and the
 * ViewPager moves forward one page while the guidance text is updated. After showResult, the
 * question views are hidden, the result layout is shown and a ResultRunnable is posted to run 6
 * seconds later. The resultShown flag then blocks exitToHome, so the exit path does nothing while
 * the result is on screen.
 */
package com.melnevex.tarot.presentation.lovetest

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.melnevex.tarot.R
import common.BaseActivity
import common.ViewHelper
import quiz.CloseClickListener
import quiz.LoveTestListener
import quiz.ResultRunnable
import quiz.StartClickListener

class LoveTestActivity : BaseActivity(), LoveTestListener {

    /**
     * A running total that starts at 0. Both onQuestionAnswered and showResult add to it, and
     * nothing here resets it.
     */
    var score: Int = 0
    var resultShown: Boolean = false

    companion object {

        const val DEFAULT_SCORE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_love_test)

        val btnStart = findViewById<Button>(R.id.buttonStart)
        ViewHelper.setClickListener(btnStart, StartClickListener(this))

        // Close button
        val btnClose = findViewById<ImageView>(R.id.loveTestClose)
        ViewHelper.setClickListener(btnClose, CloseClickListener(this))
    }

    /**
     * Adds the final answer's score before showing the result. resultShown is set before the
     * delayed runnable is posted.
     */
    override fun showResult(score: Int) {
        this.score += score
        resultShown = true

        findViewById<TextView>(R.id.guidance).visibility = View.GONE
        findViewById<ViewPager>(R.id.love_test_viewpager).visibility =
            View.GONE
        findViewById<RelativeLayout>(R.id.start_layout).visibility =
            View.GONE
        findViewById<RelativeLayout>(R.id.result_layout).visibility =
            View.VISIBLE

        // The runnable is posted on result_layout, so it runs on the main thread about 6000 ms
        // later.
        findViewById<RelativeLayout>(R.id.result_layout).postDelayed(
            ResultRunnable(this),
            6000
        )
    }

    /**
     * Adds the score, then moves to the next page. The guidance text is chosen by the page index
     * after the move.
     */
    override fun onQuestionAnswered(score: Int) {
        this.score += score

        val pager =
            findViewById<ViewPager>(R.id.love_test_viewpager)
        // The ViewPager clamps currentItem to its page range, so on the last page the index does
        // not change.
        pager.currentItem = pager.currentItem + 1

        // Only indices 1 to 9 change the text; any other index keeps the current guidance.
        when (pager.currentItem) {
            1 -> findViewById<TextView>(R.id.guidance).text =
                getString(R.string.second_question)
            2 -> findViewById<TextView>(R.id.guidance).text =
                getString(R.string.third_question)
            3 -> findViewById<TextView>(R.id.guidance).text =
                getString(R.string.fourth_question)
            4 -> findViewById<TextView>(R.id.guidance).text =
                getString(R.string.fifth_question)
            5 -> findViewById<TextView>(R.id.guidance).text =
                getString(R.string.sixth_question)
            6 -> findViewById<TextView>(R.id.guidance).text =
                getString(R.string.seventh_question)
            7 -> findViewById<TextView>(R.id.guidance).text =
                getString(R.string.eighth_question)
            8 -> findViewById<TextView>(R.id.guidance).text =
                getString(R.string.nineth_question)
            9 -> findViewById<TextView>(R.id.guidance).text =
                getString(R.string.first_question)
        }
    }

    /**
     * Once the result is shown, exit requests are ignored here rather than passed to BaseActivity.
     */
    override fun exitToHome() {
        if (!resultShown) {
            super.exitToHome()
        }
    }
}
