/*
 * Tests the first-start onboarding. The start button reveals a pager with a gender page and a
 * birthdate page, and each answer is written to prefs at once. The last Next marks onboarding
 * done, starts HomeActivity and finishes. The tests also check that onboarding analytics events
 * are sent on the first app start only. They also check that the sun sign shown after a date is
 * picked switches on each month's cutoff day from the shared SIGN_CUTOFFS and SIGNS tables.
 */
package com.melnevex.tarot.presentation.onboarding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.onboarding.BirthdateListener
import app.onboarding.OnboardingBirthdateFragment
import app.onboarding.OnboardingGenderFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.SIGNS
import com.melnevex.tarot.presentation.SIGN_CUTOFFS
import com.melnevex.tarot.presentation.home.HomeActivity
import com.melnevex.tarot.presentation.currentPage
import com.melnevex.tarot.presentation.pickDate
import com.melnevex.tarot.presentation.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import premium.PremiumHelper

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun onboardingGoesFromFirstStepThroughGenderAndBirthdateToHome() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.buttonStart).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.first_step_onboard_container).visibility)
        val pager = activity.findViewById<ViewPager>(R.id.onboarding_viewpager)
        assertEquals(View.VISIBLE, pager.visibility)
        // Laying out the pager creates its page fragments, which the fragment lookups below depend
        // on.
        currentPage(pager)

        val gender = activity.supportFragmentManager.fragments.filterIsInstance<OnboardingGenderFragment>().single().requireView()
        // Male is checked by default; tapping female stores gender 1 at once.
        assertTrue(gender.findViewById<RadioButton>(R.id.male).isChecked)
        gender.findViewById<RadioButton>(R.id.female).performClick()
        assertEquals(1, prefs().getInt("gender", 0))
        gender.findViewById<Button>(R.id.buttonNext).performClick()
        assertEquals(1, pager.currentItem)

        val birth = activity.supportFragmentManager.fragments.filterIsInstance<OnboardingBirthdateFragment>().single().requireView()
        val field = birth.findViewById<EditText>(R.id.editOnboardingResponse2)
        assertEquals("01/01/1990", field.hint.toString())
        field.performClick()
        // Months are 0-based, so 1995, 0, 5 is 5 January, shown day first as 05/01/1995.
        pickDate(activity, 1995, 0, 5)
        assertEquals(listOf(5, 0, 1995), listOf("birthdate_day", "birthdate_month", "birthdate_year").map { prefs().getInt(it, -1) })
        assertEquals("05/01/1995", field.text.toString())
        val sunSign = birth.findViewById<TextView>(R.id.txt_sunsign)
        assertEquals(View.VISIBLE, sunSign.visibility)
        // 5 January is before January's cutoff of 20, so the sign is January's first, Capricorn.
        assertEquals("Your sun sign is Capricorn", sunSign.text.toString())

        birth.findViewById<Button>(R.id.buttonNext).performClick()
        assertTrue(prefs().getBoolean("onboarding", false))
        // Besides the app's own onboarding flag, the helper's storage records intro_complete.
        assertTrue(PremiumHelper.getInstance().storage.get("intro_complete"))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        val events = FirebaseAnalytics.getInstance(activity).events.map { it.second.getString("content_type") }
        // One event per finished step plus one for home, in this order and with no others.
        assertEquals(listOf("ob1_ends", "ob2_ends", "ob3_ends", "home_screen"), events)
    }

    @Test
    fun onboardingEventsAreLoggedOnTheFirstOpenOnly() {
        // Calling onCreate once more counts as a later app start, after which onboarding logs no
        // events.
        RuntimeEnvironment.getApplication().onCreate()
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.buttonStart).performClick()
        activity.onFinish()
        assertEquals(emptyList<Any>(), FirebaseAnalytics.getInstance(activity).events)
    }

    @Test
    fun sunSignChangesOnEachMonthsCutoffDay() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val fragment = OnboardingBirthdateFragment()
        // The fragment is added on its own so its date listener can be fed directly, without the
        // pager.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val sunSign = fragment.requireView().findViewById<TextView>(R.id.txt_sunsign)
        for (month in 0..11) {
            // For each month, the day before the cutoff gives that month's first sign and the
            // cutoff day the next; for month 2 (cutoff 21), day 20 gives Pisces and day 21 gives
            // Aries. December's next sign is index 12, Capricorn again.
            for ((day, sign) in listOf(SIGN_CUTOFFS[month] - 1 to SIGNS[month], SIGN_CUTOFFS[month] to SIGNS[month + 1])) {
                // The listener is called with a null picker and only the year, month and day.
                BirthdateListener(fragment).onDateSet(null, 2000, month, day)
                // The month/day label names the failing case.
                assertEquals("$month/$day", "Your sun sign is " + activity.getString(sign), sunSign.text.toString())
            }
        }
    }
}
