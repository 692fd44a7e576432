package common

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import preferences.PreferencesProvider
import premium.PremiumHelper
import rate.RateHelper

object ActivityHelper {
    @JvmStatic
    fun overrideTransition(activity: Activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    @JvmStatic
    fun closeAfterDraw(activity: Activity) = overrideTransition(activity)

    @JvmStatic
    fun closeBeforeDraw(activity: Activity) = overrideTransition(activity)

    @JvmStatic
    fun hideAds(activity: Activity) {
        PremiumHelper.getInstance().ignoreNextAppStart()
    }

    @JvmStatic
    fun update(activity: Activity) = hideAds(activity)

    @JvmStatic
    fun checkRate(activity: AppCompatActivity) {
        if (!PreferencesProvider.get(activity).preferences.getBoolean("rate_accepted", false)) {
            RateHelper.showDialog(activity.supportFragmentManager, -1, false, null)
        }
    }
}
