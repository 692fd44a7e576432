/*
 * Watches the tarot-number field and, after each edit, stores its integer value through
 * PreferencesProvider as the second onboarding-plus response.
 */
package app.settings

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.settings.SettingsActivity

import preferences.PreferencesProvider

class OnboardingResponseWatcher(val activity: SettingsActivity) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    /**
     * Empty text, non-numeric text, or a number outside the Int range stores -1.
     */
    override fun afterTextChanged(p0: Editable?) {
        // Reads the field by id rather than the Editable argument, so it acts on the current
        // contents of edittextTarotNumber.
        if (activity.findViewById<EditText>(R.id.edittextTarotNumber).text.isNotEmpty()) {
            // For example "007" stores 7, while " 5" with a leading space stores -1 because
            // toIntOrNull does not trim.
            PreferencesProvider.of(activity.applicationContext).setOnboardingPlusResponse2(
                activity
                    .findViewById<EditText>(R.id.edittextTarotNumber).text.toString().toIntOrNull() ?: -1
            )
        } else {
            PreferencesProvider.of(activity.applicationContext).setOnboardingPlusResponse2(-1)
        }

    }


}
