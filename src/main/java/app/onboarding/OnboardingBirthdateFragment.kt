/*
 * Runs the onboarding step that asks for the birthdate. Tapping the date field opens a
 * DatePickerFragment whose BirthdateListener stores the date and fills the field. The Next button
 * logs an event on the first session and then asks the host activity, which must implement
 * OnBoardingActions or the cast throws, to move on. formatDate is shared with BirthdateListener so
 * both render day/month/year the same way.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import preferences.PreferencesProvider
import common.ViewHelper
import dialogs.DatePickerFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.tarot.R
import com.melnevex.tarot.data.MelnevexData

class OnboardingBirthdateFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.onboarding1c_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.buttonNext).apply {
            ViewHelper.setClickListener(this) {
                // The "ob3_ends" event is logged only on the first session, before advancing.
                if (MelnevexData.isFirstSession(requireContext())) {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                    val bundle = Bundle()
                    bundle.putString("content_type", "ob3_ends")
                    firebaseAnalytics.logEvent(
                        bundle,
                        "select_content"
                    )
                }
                (activity as OnBoardingActions).nextStep()
            }
        }

        // Next is enabled at once, so the step can be passed without picking a date.
        requireView().findViewById<Button>(R.id.buttonNext).isEnabled = true

        requireView().findViewById<EditText>(R.id.editOnboardingResponse2).apply {
            ViewHelper.setClickListener(this@apply) {
                DatePickerFragment().apply {
                    // The listener holds this fragment so it can read its strings and write into
                    // its views. The picker is shown through the activity's fragment manager under
                    // the tag "datePicker".
                    listener = BirthdateListener(this@OnboardingBirthdateFragment)
                }.show(requireActivity().supportFragmentManager, "datePicker")
            }
        }
        requireView().findViewById<EditText>(R.id.editOnboardingResponse2).apply {
            // The stored month is zero-based, hence the +1. With nothing stored, the defaults
            // 1990, 0 and 1 give the hint "01/01/1990".
            hint = formatDate(
                PreferencesProvider.getInstance(requireContext()).preferences.getInt("birthdate_year", 1990),
                PreferencesProvider.getInstance(requireContext()).preferences.getInt("birthdate_month", 0) + 1,
                PreferencesProvider.getInstance(requireContext()).preferences.getInt("birthdate_day", 1)
            )
        }
    }

    /**
     * Joins day, month and year with "/", padding day and month to two digits. The month must
     * already be one-based. For example, (2001, 7, 4) gives "04/07/2001". The year is not padded.
     */
    fun formatDate(yearvalue: Int, monthvalie: Int, dayvalue: Int): String {
        val day: StringBuffer
        val month: StringBuffer
        if (dayvalue < 10) {
            day = StringBuffer()
            day.append("0")
            day.append(dayvalue.toString() + "/")
        } else {
            day = StringBuffer(dayvalue.toString() + "/")
        }
        month = StringBuffer()
        // Only values below 10 get a leading "0", so 12 stays "12".
        if (monthvalie < 10) {
            month.append("0")
        }
        month.append(monthvalie.toString() + "/" + yearvalue)
        val dateString =
            day.toString() + month.toString()
        return dateString
    }
}
