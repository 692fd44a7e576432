/*
 * Runs the onboarding step for gender. It restores the stored choice into the radio group and lets
 * GenderChangeListener save any new choice. When Next is tapped it logs an event on the first
 * session, then calls nextStep on the host activity, which must implement OnBoardingActions.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import preferences.PreferencesProvider
import common.ViewHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.tarot.R
import com.melnevex.tarot.data.MelnevexData

class OnboardingGenderFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.onboarding1b_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.buttonNext).apply {
            // The "ob2_ends" event is logged only on the first session, before the step advances.
            ViewHelper.setClickListener(this) {
                if (MelnevexData.isFirstSession(requireContext())) {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                    val bundle = Bundle()
                    bundle.putString("content_type", "ob2_ends")
                    firebaseAnalytics.logEvent(
                        bundle,
                        "select_content"
                    )
                }
                (activity as OnBoardingActions).nextStep()
            }
        }

        // A missing key defaults to 0, so male is checked when nothing is stored. Any nonzero
        // value checks female.
        val gender: Int = PreferencesProvider.getInstance(context).preferences.getInt("gender", 0)
        // The button is checked before the listener is attached, so restoring the stored choice
        // does not write it again.
        requireView().findViewById<RadioButton>(if (gender == 0) R.id.male else R.id.female).isChecked = true
        requireView().findViewById<Button>(R.id.buttonNext).isEnabled = true
        val onCheckedChangeListener =
            GenderChangeListener(this)
        requireView().findViewById<RadioGroup>(R.id.radiogroup)
            .setOnCheckedChangeListener(onCheckedChangeListener)
    }
}
