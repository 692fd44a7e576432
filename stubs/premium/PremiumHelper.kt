// Stand-in for the monetization SDK's PremiumHelper: configuration, storage, rate dialog and exit ads; never premium on its own.
package premium

import android.app.Activity
import android.app.Application
import android.os.Bundle
import c2.f_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import config.Configuration
import gc.g_2
import rate.RateHelper

open class PremiumHelper(private val app: Application, val appConfig: PremiumHelperConfiguration) {

    @JvmField
    val configuration = Configuration(appConfig.configMap)
    val rateHelper = RateHelper(configuration, app)
    val storage = Storage()
    val exitAds = ExitAds()
    val analytics = Analytics()
    val scheduler = Scheduler()
    private var premium = false

    fun isPremium() = premium

    fun setPremium(value: Boolean) {
        premium = value
    }

    fun getAdsPolicy() = AdsPolicy { !isPremium() }

    fun ignoreNextAppStart() {}

    fun interface AdsPolicy {
        fun canShowAds(): Boolean
    }

    inner class Storage {
        fun put(key: String, value: Boolean) = rateHelper.billingPrefs.edit().putBoolean(key, value).apply()

        fun get(key: String) = rateHelper.billingPrefs.getBoolean(key, false)
    }

    class ExitAds {
        fun onExit(activity: Activity) = true
    }

    inner class Analytics {
        fun onPaidImpression(adUnitId: String, value: f_2, network: String?) {
            val bundle = Bundle()
            bundle.putString("ad_unit_id", adUnitId)
            bundle.putString("network", network)
            FirebaseAnalytics.getInstance(app).logEvent(bundle, "paid_ad_impression")
        }
    }

    class Scheduler {
        fun scheduleRegister(force: Boolean) {}
    }

    companion object {
        @JvmStatic
        fun getInstance(): PremiumHelper = checkNotNull(g_2.y) { "PremiumHelper is not created" }
    }
}
