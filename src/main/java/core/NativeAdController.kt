package core

import adbase.AdErrorInfo
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

/**
 * Hears an ad's load and show events; the ad's owner overrides the ones it handles.
 */
open class NativeAdController {
    open fun handleLoadedAd(loader: MaxNativeAdLoader, ad: MaxAd) {}
    open fun onAdClicked() {}
    open fun onAdDismissed() {}
    open fun onAdFailedToShow(error: AdErrorInfo) {}
    open fun onAdShown() {}
}
