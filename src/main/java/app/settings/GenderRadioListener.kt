/*
 * Saves the gender radio choice as the integer preference "gender", 0 for the masculine button and
 * 1 for the feminine one.
 */
package app.settings

import android.widget.RadioButton
import android.widget.RadioGroup

import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.settings.SettingsActivity

import preferences.PreferencesProvider

class GenderRadioListener(val activity: SettingsActivity) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Button ids are looked up on each change; a checkedId matching neither, such as -1 when
        // the group is cleared, writes nothing and leaves the old value.
        when (checkedId) {
            activity.findViewById<RadioButton>(R.id.radioButtonMasculine).id ->
                PreferencesProvider.of(activity).preferences.edit().putInt("gender", 0).apply()
            activity.findViewById<RadioButton>(R.id.radioButtonFeminine).id ->
                PreferencesProvider.of(activity).preferences.edit().putInt("gender", 1).apply()
        }
    }

}
