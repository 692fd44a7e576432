/*
 * Handles the date chosen in the onboarding date picker. It saves day, month and year as separate
 * integer preferences and writes the formatted date into the birthdate field. It then shows a
 * sun-sign label. The month is stored zero-based, as the picker gives it, and
 * OnboardingBirthdateFragment adds 1 when it reads the same keys back for its hint.
 */
package app.onboarding

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import preferences.PreferencesProvider
import com.melnevex.tarot.R

class BirthdateListener(
    val fragment: OnboardingBirthdateFragment
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(p0: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Each key is written by its own edit and apply. The month value is the picker's
        // zero-based one, with January as 0.
        PreferencesProvider.getInstance(fragment.requireContext()).preferences.edit().putInt("birthdate_day", dayOfMonth).apply()
        PreferencesProvider.getInstance(fragment.requireContext()).preferences.edit().putInt("birthdate_month", month).apply()
        PreferencesProvider.getInstance(fragment.requireContext()).preferences.edit().putInt("birthdate_year", year).apply()
        // Adds 1 because DatePicker months are zero-based: 5 March arrives as month 2 and is shown
        // as "05/03/<year>".
        fragment.requireView().findViewById<EditText>(R.id.editOnboardingResponse2).setText(
            fragment.formatDate(year, month + 1, dayOfMonth)
        )

        // Each month branch chooses between the sign that ends in that month and the sign that
        // starts in it, using a cutoff day. For month 2, day 20 gives piscis and day 21 gives
        // aries. The else branch runs only for a month outside 0..11.
        val sunsign: String = when (month) {
            0 -> if (dayOfMonth < 20) fragment.getString(R.string.sign_capricornio) else fragment.getString(R.string.sign_acuario)
            1 -> if (dayOfMonth < 19) fragment.getString(R.string.sign_acuario) else fragment.getString(R.string.sign_piscis)
            2 -> if (dayOfMonth < 21) fragment.getString(R.string.sign_piscis) else fragment.getString(R.string.sign_aries)
            3 -> if (dayOfMonth < 20) fragment.getString(R.string.sign_aries) else fragment.getString(R.string.sign_tauro)
            4 -> if (dayOfMonth < 21) fragment.getString(R.string.sign_tauro) else fragment.getString(R.string.sign_geminis)
            5 -> if (dayOfMonth < 21) fragment.getString(R.string.sign_geminis) else fragment.getString(R.string.sign_cancer)
            6 -> if (dayOfMonth < 23) fragment.getString(R.string.sign_cancer) else fragment.getString(R.string.sign_leo)
            7 -> if (dayOfMonth < 23) fragment.getString(R.string.sign_leo) else fragment.getString(R.string.sign_virgo)
            8 -> if (dayOfMonth < 23) fragment.getString(R.string.sign_virgo) else fragment.getString(R.string.sign_libra)
            9 -> if (dayOfMonth < 23) fragment.getString(R.string.sign_libra) else fragment.getString(R.string.sign_escorpio)
            10 -> if (dayOfMonth < 22) fragment.getString(R.string.sign_escorpio) else fragment.getString(R.string.sign_sagitario)
            11 -> if (dayOfMonth < 22) fragment.getString(R.string.sign_sagitario) else fragment.getString(R.string.sign_capricornio)
            else -> fragment.getString(R.string.sign_sagitario)
        }
        // The label text is the your_sunsign string, a space, and the sign name. The label is made
        // visible only in this method.
        fragment.requireView().findViewById<TextView>(R.id.txt_sunsign).text =
            fragment.getString(R.string.your_sunsign) + " " + sunsign
        fragment.requireView().findViewById<TextView>(R.id.txt_sunsign).visibility = View.VISIBLE
    }
}
