/*
 * Robolectric tests for SettingsActivity that drive its views and read back the ints it stores
 * through the prefs() helper. One test sets every control, checks the stored values, then opens a
 * second activity to see them shown again; another checks that the reading rows are hidden when
 * tarot_count is 2; the last two call getZodiacSign and formatBirthdate directly. Tests that need
 * a tarot_count write it before calling open().
 */
package com.melnevex.tarot.presentation.settings

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.SIGNS
import com.melnevex.tarot.presentation.SIGN_CUTOFFS
import com.melnevex.tarot.presentation.idle
import com.melnevex.tarot.presentation.pickDate
import com.melnevex.tarot.presentation.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * setup() runs the activity through create, start, resume and visible, so each test gets a
     * ready activity.
     */
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun eachControlStoresItsValueAndShowsItOnReopening() {
        prefs().edit().putInt("tarot_count", 3).apply()
        val activity = open()
        activity.findViewById<RadioButton>(R.id.radioButtonFeminine).performClick()
        activity.findViewById<EditText>(R.id.editOnboardingResponse2).performClick()
        // The picked month is zero-based: month 2 shows as 03 in the field and is stored as
        // birthdate_month 2 below.
        assertEquals(listOf(1, 0, 1990), pickDate(activity, 2000, 2, 21))
        assertEquals("21/03/2000", activity.findViewById<EditText>(R.id.editOnboardingResponse2).text.toString())
        val zodiac = activity.findViewById<TextView>(R.id.zodiacSignTextView)
        assertEquals(View.VISIBLE, zodiac.visibility)
        assertEquals("You are Aries", zodiac.text.toString())
        activity.findViewById<Spinner>(R.id.spinnerLanguages).setSelection(4)
        activity.findViewById<RadioButton>(R.id.radioButtonTarotProblem).performClick()
        activity.findViewById<EditText>(R.id.edittextTarotNumber).setText("42")
        activity.findViewById<Spinner>(R.id.spinnerTarotColors).setSelection(2)
        // Spinner setSelection reports to its listener after the call returns, not inside it, so
        // this wait comes before prefs are read.
        idle()
        val keys = listOf("gender", "birthdate_day", "birthdate_month", "birthdate_year", "language", "tarot_think", "tarot_number", "tarot_colors")
        // -1 is the default so that a missing key can't pass for a stored 0, which is the value
        // tarot_think gets for the problem option.
        assertEquals(listOf(1, 21, 2, 2000, 4, 0, 42, 2), keys.map { prefs().getInt(it, -1) })

        val again = open()
        assertTrue(again.findViewById<RadioButton>(R.id.radioButtonFeminine).isChecked)
        assertEquals("21/03/2000", again.findViewById<EditText>(R.id.editOnboardingResponse2).text.toString())
        assertEquals("Birthdate Aries", again.findViewById<TextView>(R.id.textviewBirthdate).text.toString())
        assertEquals(4, again.findViewById<Spinner>(R.id.spinnerLanguages).selectedItemPosition)
        assertTrue(again.findViewById<RadioButton>(R.id.radioButtonTarotProblem).isChecked)
        assertEquals("42", again.findViewById<EditText>(R.id.edittextTarotNumber).text.toString())
        assertEquals(2, again.findViewById<Spinner>(R.id.spinnerTarotColors).selectedItemPosition)
        again.findViewById<EditText>(R.id.edittextTarotNumber).setText("99999999999")
        // 99999999999 is above Int.MAX_VALUE (2147483647); the test expects -1 to replace 42, and
        // the default 0 shows the key was written, not removed.
        assertEquals(-1, prefs().getInt("tarot_number", 0))
    }

    @Test
    fun readingRowsStayHiddenBelowThreeReadings() {
        prefs().edit().putInt("tarot_count", 2).apply()
        val activity = open()
        val rows = listOf(R.id.view_settings_tarot_think_line, R.id.radioGroupTarotThink, R.id.edittextTarotNumber,
            R.id.spinnerTarotColors, R.id.imageViewColors)
        // Builds one GONE per row, so all five must be hidden.
        assertEquals(rows.map { View.GONE }, rows.map { activity.findViewById<View>(it).visibility })
    }

    @Test
    fun zodiacSignChangesOnEachMonthsCutoffDay() {
        val activity = open()
        for (month in 0..11) {
            assertEquals(activity.getString(SIGNS[month]), activity.getZodiacSign(month, SIGN_CUTOFFS[month] - 1))
            // SIGNS[month + 1] reaches index 12 for December, so SIGNS needs 13 entries, one more
            // than the months.
            assertEquals(activity.getString(SIGNS[month + 1]), activity.getZodiacSign(month, SIGN_CUTOFFS[month]))
        }
    }

    @Test
    fun birthdateIsPaddedToTwoDigitDayAndMonth() {
        val activity = open()
        // formatBirthdate takes a one-based month (1 shows as 01), unlike the zero-based month of
        // pickDate above.
        assertEquals("05/01/1990", activity.formatBirthdate(1990, 1, 5))
        assertEquals("25/12/2001", activity.formatBirthdate(2001, 12, 25))
    }
}
