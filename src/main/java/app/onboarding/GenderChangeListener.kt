/*
 * Saves the radio choice from the onboarding gender step as the integer preference "gender", with
 * 0 for the male button and 1 for the female button. OnboardingGenderFragment reads the same key
 * to pre-check a button.
 */
package app.onboarding

import android.widget.RadioButton
import android.widget.RadioGroup
import preferences.PreferencesProvider
import com.melnevex.tarot.R

class GenderChangeListener(
    val fragment: OnboardingGenderFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Compares checkedId with the ids looked up in the fragment's view. Any other id writes
        // nothing.
        when (checkedId) {
            fragment.requireView().findViewById<RadioButton>(R.id.male).id -> {
                PreferencesProvider.getInstance(fragment.context).run {
                    preferences.edit().putInt("gender", 0).apply()
                }
            }
            fragment.requireView().findViewById<RadioButton>(R.id.female).id -> {
                PreferencesProvider.getInstance(fragment.context).run {
                    preferences.edit().putInt("gender", 1).apply()
                }
            }
        }
    }
}
