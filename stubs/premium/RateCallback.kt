// Stand-in for the monetization SDK's rate callback: after the rate dialog on exit, the exit goes on.
package premium

import android.app.Activity

class RateCallback(private val activity: Activity, private val premiumHelper: PremiumHelper) {

    fun onRateFlowComplete() {
        if (premiumHelper.exitAds.onExit(activity)) activity.finish()
    }
}
