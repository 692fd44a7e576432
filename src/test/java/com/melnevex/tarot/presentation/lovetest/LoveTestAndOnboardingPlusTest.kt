/*
 * Tests the love test and the onboarding-plus questionnaire by tapping through their view pagers
 * and reading each current page through currentPage. The love test walks nine questions, scores
 * the chosen answers and holds the result back behind six seconds of looper time. Onboarding plus
 * stores three answers in prefs that SettingsActivity later shows. Back is checked both while the
 * result is pending and before any result.
 */
package com.melnevex.tarot.presentation.lovetest

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.currentPage
import com.melnevex.tarot.presentation.idle
import com.melnevex.tarot.presentation.onboardingplus.OnBoardingPlusActivity
import com.melnevex.tarot.presentation.prefs
import com.melnevex.tarot.presentation.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoveTestAndOnboardingPlusTest {

    @Test
    fun loveTestAddsTheAnswersAndShowsTheOutcomeAfterSixSeconds() {
        val activity = Robolectric.buildActivity(LoveTestActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.buttonStart).performClick()
        val guidance = activity.findViewById<TextView>(R.id.guidance)
        val pager = activity.findViewById<ViewPager>(R.id.love_test_viewpager)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.start_layout).visibility)
        val questions = listOf(
            R.string.first_question, R.string.second_question, R.string.third_question, R.string.fourth_question,
            R.string.fifth_question, R.string.sixth_question, R.string.seventh_question, R.string.eighth_question,
            R.string.nineth_question
        )
        // Five yes, two no and two sometimes; together they must score 12 of 18 below.
        val answers = listOf(R.id.answerYes, R.id.answerNo, R.id.answerSometimes, R.id.answerYes, R.id.answerYes,
            R.id.answerNo, R.id.answerYes, R.id.answerSometimes, R.id.answerYes)
        // The guidance line must show each question before its answer is tapped, so the pager
        // moves one page per answer.
        for (i in 0..8) {
            assertEquals(activity.getString(questions[i]), guidance.text.toString())
            currentPage(pager).findViewById<Button>(answers[i]).performClick()
        }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.result_layout).visibility)
        assertEquals(View.GONE, pager.visibility)
        // Back is ignored while the result is pending.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        // Six seconds of looper time show the score and count one more reading in tarot_count.
        idle(6)
        assertEquals("Your love score: 12 of 18", activity.findViewById<TextView>(R.id.result_text).text.toString())
        assertEquals(1, prefs().getInt("tarot_count", 0))
        activity.findViewById<ImageView>(R.id.loveTestClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backLeavesTheLoveTestBeforeTheResult() {
        val activity = Robolectric.buildActivity(LoveTestActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.buttonStart).performClick()
        // Right after start, before any result, back leaves the screen.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    private fun startOnboardingPlus(): Pair<OnBoardingPlusActivity, ViewPager> {
        val activity = Robolectric.buildActivity(OnBoardingPlusActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.buttonStart).performClick()
        // Checks that the first-step container is hidden once the questionnaire has started.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.first_step_onboard_container).visibility)
        return activity to activity.findViewById(R.id.viewPager)
    }

    @Test
    fun onboardingPlusStoresTheThreeAnswersThatSettingsShows() {
        val (activity, pager) = startOnboardingPlus()
        // The something-else choice is stored as 1 in tarot_think.
        currentPage(pager).findViewById<RadioButton>(R.id.radioPlusSomethingElse).performClick()
        currentPage(pager).findViewById<Button>(R.id.buttonNext).performClick()
        currentPage(pager).findViewById<EditText>(R.id.editPlusNumber).setText("7")
        currentPage(pager).findViewById<Button>(R.id.buttonNext).performClick()
        // Spinner position 3 is stored unchanged in tarot_colors.
        currentPage(pager).findViewById<Spinner>(R.id.spinnerPlusColors).setSelection(3)
        currentPage(pager).findViewById<Button>(R.id.buttonNext).performClick()
        // The -2 default would show up for a key that was never written.
        assertEquals(listOf(1, 7, 3), listOf("tarot_think", "tarot_number", "tarot_colors").map { prefs().getInt(it, -2) })
        assertTrue(activity.isFinishing)

        prefs().edit().putInt("tarot_count", 3).apply()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The stored answers must come back as the checked radio button, the number text and the
        // spinner position on the settings screen.
        assertTrue(settings.findViewById<RadioButton>(R.id.radioButtonTarotSomethingElse).isChecked)
        assertEquals("7", settings.findViewById<EditText>(R.id.edittextTarotNumber).text.toString())
        assertEquals(3, settings.findViewById<Spinner>(R.id.spinnerTarotColors).selectedItemPosition)
    }

    @Test
    fun emptyNumberIsStoredAsMinusOne() {
        // A number stored earlier must be replaced with -1 when the field is left empty.
        prefs().edit().putInt("tarot_number", 5).apply()
        val (_, pager) = startOnboardingPlus()
        currentPage(pager).findViewById<Button>(R.id.buttonNext).performClick()
        currentPage(pager).findViewById<Button>(R.id.buttonNext).performClick()
        assertEquals(-1, prefs().getInt("tarot_number", 5))
        // With no radio choice made, nothing is written to tarot_think.
        assertEquals(-2, prefs().getInt("tarot_think", -2))
    }
}
