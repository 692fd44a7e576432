package ads

import android.app.Activity
import app.billing.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the interstitial's load result, which ShowInterstitialContinuation waits for and consumes.
 */
open class AdMobInterstitialManager {
    val mutableAdResult = MutableStateFlow<Result<Any>?>(null)
    val adResult: StateFlow<Result<Any>?> = mutableAdResult

    // Loading the next ad is the ad service's work, which is not rebuilt here
    open fun afterShowAttempt(activity: Activity, options: SdkConfigBase, reportResult: Boolean) {}
}
