package onboardingplus

import android.view.View

class OnBoardingPlusCloseClick(val listener: OnBoardingPlusListener) : Function1<View, Unit> {
    override fun invoke(view: View) {
        listener.onClose()
    }
}
