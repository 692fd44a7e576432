package app.onboarding

import android.view.MotionEvent
import android.view.View

class OnboardingTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
