package onboardingplus

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.onboarding.OnboardingTouchListener
import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.onboardingplus.OnBoardingPlusActivity

class OnBoardingPlusStartClick(val activity: OnBoardingPlusActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.findViewById<View>(R.id.first_step_onboard_container).visibility = View.GONE
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        pager.adapter = OnBoardingPlusPagerAdapter(activity)
        pager.setOnTouchListener(OnboardingTouchListener())
        pager.visibility = View.VISIBLE
    }
}
