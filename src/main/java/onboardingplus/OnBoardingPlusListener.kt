package onboardingplus

interface OnBoardingPlusListener {
    fun onClose()
    fun onNext()
}
