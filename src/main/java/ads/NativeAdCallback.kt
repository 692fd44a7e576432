package ads

open class NativeAdCallback {
    open fun onAdClicked() {}
    open fun onAdLoaded() {}
    open fun onAdLoadFailed(error: NativeAdError) {}
}
