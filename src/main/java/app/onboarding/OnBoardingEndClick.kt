/*
 * Ends the first onboarding screen when clicked, acting as a (View) -> Unit function. On the first
 * session it logs an analytics event. It then hides the first-step container and shows the step
 * ViewPager with a new OnboardingPagerAdapter.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.tarot.R
import com.melnevex.tarot.data.MelnevexData
import com.melnevex.tarot.presentation.onboarding.OnBoardingActivity

class OnBoardingEndClick(
    val activity: OnBoardingActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The "ob1_ends" event is logged only when isFirstSession returns true for this activity.
        if (MelnevexData.isFirstSession(activity)) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString("content_type", "ob1_ends")
            firebaseAnalytics.logEvent(bundle, "select_content")
        }
        activity.findViewById<RelativeLayout>(R.id.first_step_onboard_container).visibility =
            View.GONE
        // A new adapter is built on every click, using the activity's support fragment manager.
        val adapter = OnboardingPagerAdapter(activity.supportFragmentManager)
        activity.findViewById<ViewPager>(R.id.onboarding_viewpager).adapter = adapter
        // Setting the offscreen limit to the page count keeps every step page created while the
        // user pages between steps, instead of destroying and rebuilding pages.
        activity.findViewById<ViewPager>(R.id.onboarding_viewpager).offscreenPageLimit =
            adapter.count
        activity.findViewById<ViewPager>(R.id.onboarding_viewpager).visibility = View.VISIBLE
        activity.findViewById<ViewPager>(R.id.onboarding_viewpager)
            .setOnTouchListener(OnboardingTouchListener())
    }
}
