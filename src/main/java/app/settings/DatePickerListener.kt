/*
 * Receives the date chosen in the picker, saves day, month and year as three separate preferences,
 * then shows the formatted birthdate and the zodiac sign in the settings form.
 */
package app.settings

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView

import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.settings.SettingsActivity

import preferences.PreferencesProvider

class DatePickerListener(val activity: SettingsActivity) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {

        PreferencesProvider.of(activity).preferences.edit().putInt("birthdate_day", day).apply()
        // The month is saved as the dialog delivers it, zero-based, so January is stored as 0.
        PreferencesProvider.of(activity).preferences.edit().putInt("birthdate_month", month).apply()
        PreferencesProvider.of(activity).preferences.edit().putInt("birthdate_year", year).apply()

        // Display adds one to the month: picking 14 March arrives as month 2 and is formatted with
        // 3.
        activity.findViewById<EditText>(R.id.editOnboardingResponse2)
            .setText(activity.formatBirthdate(year, month + 1, day))

        activity.findViewById<TextView>(R.id.zodiacSignTextView)
            .setText(activity.getString(R.string.user_is) + " " + activity.getZodiacSign(month, day))
        activity.findViewById<TextView>(R.id.zodiacSignTextView).visibility = View.VISIBLE
    }

}
