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
     * Empty text stores -1. Non-numeric text, or a number outside the Int range, makes parseInt
     * throw.
     */
    override fun afterTextChanged(p0: Editable?) {
        if (activity.findViewById<EditText>(R.id.edittextTarotNumber).text.isNotEmpty()) {
            PreferencesProvider.of(activity.applicationContext).setOnboardingPlusResponse2(
                Integer.parseInt(
                    activity
                        .findViewById<EditText>(R.id.edittextTarotNumber).text.toString()
                )
            )
        } else {
            PreferencesProvider.of(activity.applicationContext).setOnboardingPlusResponse2(-1)
        }

    }


}
