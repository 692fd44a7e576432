// Stand-in for the ad SDK's interstitial facade; it shows nothing.
package ads

class InterstitialAds {
    @Suppress("UNUSED_PARAMETER")
    fun showAd(a: Int, b: Int) {}

    companion object {
        val instance = InterstitialAds()
    }
}
