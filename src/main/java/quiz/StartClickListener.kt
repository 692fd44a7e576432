package quiz

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.onboarding.OnboardingTouchListener
import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.lovetest.LoveTestActivity

class StartClickListener(val activity: LoveTestActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.findViewById<View>(R.id.start_layout).visibility = View.GONE
        val guidance = activity.findViewById<TextView>(R.id.guidance)
        guidance.text = activity.getString(R.string.first_question)
        guidance.visibility = View.VISIBLE
        val pager = activity.findViewById<ViewPager>(R.id.love_test_viewpager)
        pager.adapter = QuestionPagerAdapter(activity)
        pager.setOnTouchListener(OnboardingTouchListener())
        pager.visibility = View.VISIBLE
    }
}
