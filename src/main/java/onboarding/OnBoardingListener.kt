package onboarding

import app.onboarding.OnBoardingActions

interface OnBoardingListener : OnBoardingActions {
    fun onNext()
    fun onFinish()
}
