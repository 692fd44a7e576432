/*
 * Robolectric tests for showing a pending interstitial, forwarding native ad load results,
 * reporting a paid impression and reading policy URLs. The anonymous controller, manager and
 * callback each append a tag to events, so every test checks callback order and payloads against
 * that one list. show runs a ShowInterstitialContinuation on a fresh Activity. load builds a
 * NativeAdLoadListener by reflection around a suspended continuation and fires an event at it
 * twice.
 */
package ads

import adbase.AdErrorInfo
import android.app.Activity
import app.ads.max.AdConfigSettings
import app.ads.max.NativeAdLoadListener
import app.billing.Result
import c2.f_2
import c2.g_2
import c2.j_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.tarot.R
import common.UnitHolder
import core.NativeAdController
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test.
     */
    private val events = mutableListOf<String>()
    /**
     * The failure tag joins code, message and domain, so one string checks all three.
     */
    private val controller = object : NativeAdController() {
        override fun handleLoadedAd(loader: MaxNativeAdLoader, ad: MaxAd) { events += "owner" }
        override fun onAdShown() { events += "shown" }
        override fun onAdDismissed() { events += "dismissed" }
        override fun onAdFailedToShow(error: AdErrorInfo) { events += "failed ${error.code} ${error.message} ${error.domain}" }
    }
    private val manager = object : AdMobInterstitialManager() {
        override fun afterShowAttempt(activity: Activity, options: SdkConfigBase, reportResult: Boolean) { events += "after" }
    }
    private val callback = object : NativeAdCallback() {
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdLoadFailed(error: NativeAdError) { events += "load failed ${error.code} ${error.message}" }
    }

    private fun show() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        ShowInterstitialContinuation(manager, false, activity, AdConfigSettings(), false, controller).run()
    }

    // Each event is sent twice: the waiting load resumes once
    private fun load(event: (NativeAdLoadListener) -> Unit) = runBlocking {
        // The single constructor gets the controller, a new loader, the callback and this
        // continuation, so one event reaches all three.
        suspendCancellableCoroutine<Result<UnitHolder>> { cont ->
            val listener = NativeAdLoadListener::class.java.constructors.single()
                .newInstance(controller, MaxNativeAdLoader(), callback, cont) as NativeAdLoadListener
            event(listener)
            event(listener)
        }
    }

    @Test
    fun loadedInterstitialIsShownWithItsEventsAndConsumed() {
        // c stores the callback it is handed, and f plays shown then dismissed through it, which
        // drives the show path without a real ad.
        manager.mutableAdResult.value = Result.Success(object : l2.a_2() {
            lateinit var callback: j_2
            override fun c(callback: j_2) { this.callback = callback }
            override fun f(activity: Activity) {
                callback.onAdShowedFullScreenContent()
                callback.onAdDismissedFullScreenContent()
            }
        })
        show()
        assertEquals(listOf("shown", "dismissed", "after"), events)
        // A cleared adResult after the show means the pending result is consumed once it is used.
        assertNull(manager.adResult.value)
    }

    @Test
    fun failedInterstitialIsReportedWithCodeMinusOne() {
        manager.mutableAdResult.value = Result.Failure(IllegalStateException("no fill"))
        show()
        // A failure surfaces as code -1 with the exception's message and domain undefined, and
        // after still runs.
        assertEquals(listOf("failed -1 no fill undefined", "after"), events)
        assertNull(manager.adResult.value)
    }

    @Test
    fun nativeLoadReachesOwnerCallbackAndWaiter() {
        val result = load { it.onNativeAdLoaded(null, object : MaxAd {}) }
        assertSame(UnitHolder, (result as Result.Success).value)
        // On each event the owner's handler runs before the callback; the doubled list shows both
        // see the repeat, while the result comes from one resume.
        assertEquals(listOf("owner", "loaded", "owner", "loaded"), events)
    }

    @Test
    fun failedNativeLoadResumesWithTheMaxMessage() {
        val error = object : MaxError {
            override val code = 204
            override val message = "no fill"
        }
        val result = load { it.onNativeAdLoadFailed("unit", error) }
        assertEquals("no fill", (result as Result.Failure).error!!.message)
        // The waiter gets the MaxError's message in a Failure, and the callback's tag also carries
        // the code 204.
        assertEquals(listOf("load failed 204 no fill", "load failed 204 no fill"), events)
    }

    @Test
    fun paidImpressionIsReportedWithTheUnitId() {
        AdLoadResultListener(g_2("unit-1", g_2.ResponseInfo("admob"))).a(f_2())
        val (name, bundle) = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.last()
        assertEquals("paid_ad_impression", name)
        // The last analytics event must be paid_ad_impression, carrying the unit id given to the
        // listener.
        assertEquals("unit-1", bundle.getString("ad_unit_id"))
    }

    @Test
    fun adConfigSettingsReturnTheApplicationsUrls() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.app_privacy_policy), AdConfigSettings().getPrivacyUrl(false))
        assertEquals(app.getString(R.string.app_eula), AdConfigSettings().getTermsUrl(false))
    }
}
