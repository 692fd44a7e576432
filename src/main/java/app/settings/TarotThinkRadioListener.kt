/*
 * Saves the answer to the tarot question as the integer preference "tarot_think": 0 for the
 * problem button, 1 for something else.
 */
package app.settings

import android.widget.RadioButton
import android.widget.RadioGroup

import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.settings.SettingsActivity

import preferences.PreferencesProvider

class TarotThinkRadioListener(val activity: SettingsActivity) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Ids are fetched on each change; any other checkedId, including -1 on clearing, stores
        // nothing.
        when (checkedId) {
            activity.findViewById<RadioButton>(R.id.radioButtonTarotProblem).id ->
                PreferencesProvider.of(activity).preferences.edit().putInt("tarot_think", 0).apply()
            activity.findViewById<RadioButton>(R.id.radioButtonTarotSomethingElse).id ->
                PreferencesProvider.of(activity).preferences.edit().putInt("tarot_think", 1).apply()
        }
    }

}
