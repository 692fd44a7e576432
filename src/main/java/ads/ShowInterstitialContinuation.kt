/*
 * Waits until the manager's shared ad result flow holds a non-null value, then acts on it. A
 * success result is cleared from the shared state and given a callback that relays show, dismiss,
 * click and failure events to the optional listener. It is then shown, after a one-second delay if
 * requested. A failure result is cleared and reported to the listener. Both branches end with the
 * manager's afterShowAttempt.
 */
package ads

import adbase.AdErrorInfo
import core.NativeAdController
import android.app.Activity
import c2.a_2
import c2.j_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import premium.PremiumHelper
import app.billing.Result

internal class ShowInterstitialContinuation(
    private val owner: AdMobInterstitialManager,
    private val delayBeforeShow: Boolean,
    private val activity: Activity,
    private val options: SdkConfigBase,
    private val reportResult: Boolean,
    private val listener: NativeAdController?,
) {
    suspend fun run() {
        // Suspends until a load result is published, since null means nothing is available.
        val ad = owner.adResult.filterNotNull().first()
        if (ad is Result.Success) {
            // Returns without clearing the result or calling afterShowAttempt, so the loaded ad
            // stays available.
            if (!PremiumHelper.getInstance().getAdsPolicy().canShowAds()) return

            val interstitial = ad.value as l2.a_2
            // The loaded ad is consumed here
            owner.mutableAdResult.value = null
            interstitial.c(InterstitialEventCallback(listener))
            if (delayBeforeShow) {
                delay(1000)
            }
            interstitial.f(activity)
            owner.afterShowAttempt(activity, options, reportResult)
        } else if (ad is Result.Failure) {
            owner.mutableAdResult.value = null
            listener?.let {
                val msg = ad.error?.message ?: ""
                // A failure result carries no code, so -1 is passed, with empty text when there is
                // no message.
                it.onAdFailedToShow(AdErrorInfo(-1, msg, "undefined"))
            }
            owner.afterShowAttempt(activity, options, reportResult)
        }
    }

    private class InterstitialEventCallback(
        private val listener: NativeAdController?,
    ) : j_2() {
        override fun onAdClicked() {
            listener?.onAdClicked()
        }

        override fun onAdDismissedFullScreenContent() {
            listener?.onAdDismissed()
        }

        override fun onAdFailedToShowFullScreenContent(error: a_2) {
            listener?.onAdFailedToShow(AdErrorInfo(error.a, error.b, error.c))
        }

        override fun onAdImpression() {
            // do nothing
        }

        override fun onAdShowedFullScreenContent() {
            listener?.onAdShown()
        }
    }
}
