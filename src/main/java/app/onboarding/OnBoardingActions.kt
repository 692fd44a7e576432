package app.onboarding

interface OnBoardingActions {
    fun nextStep()
}
