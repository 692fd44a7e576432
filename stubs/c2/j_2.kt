// Stand-in for the ad SDK's full-screen content callback.
package c2

abstract class j_2 {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: a_2) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}
