/*
 * On startup, forces light mode, increments a persisted open counter, fills a
 * PremiumHelperConfiguration.a_2 builder and passes it to createPremiumHelper. Most settings go
 * into the builder's map builder.b as strings, so booleans and enums are stored through toString
 * or name. A few settings use builder.a or direct fields. createPremiumHelper throws
 * IllegalArgumentException on the first missing or inconsistent setting. Otherwise it copies the
 * builder into a PremiumHelperConfiguration and creates at most one g_2 under a lock. The builder
 * must be fully filled before createPremiumHelper runs, because validation reads it.
 */
package com.melnevex.tarot

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.melnevex.tarot.presentation.home.HomeActivity
import com.melnevex.tarot.presentation.onboarding.OnBoardingActivity
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker
import gc.g_2
import ic.b_2
import preferences.PreferencesProvider
import tc.f_2

open class MelnevexApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        // Light mode applies regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Counts app opens; MelnevexData.isFirstSession reads it.
        PreferencesProvider.get(this).preferences.let { it.edit().putInt("open_count", it.getInt("open_count", 0) + 1).apply() }

        // banner, native, rewarded, exit_banner and exit_native are read as nullable below, so a
        // missing one becomes an empty string in the map.
        val adsConfiguration = AdManagerConfiguration.Builder()
            .bannerAd("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID")
            .interstitialAd("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID")
            .rewardedAd("ca-app-pub-XXXXXXXXXXXXXXXX/REWARDED_AD_UNIT_ID")
            .nativeAd("ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID")
            .exitBannerAd("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID")
            .exitNativeAd("ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID")
            .build()

        val builder = PremiumHelperConfiguration.a_2(0)
        builder.i = HomeActivity::class.java
        builder.j = OnBoardingActivity::class.java
        // Default name of the main offer SKU
        builder.b[b_2.k.a] = getString(R.string.main_offer_sku)
        builder.d = intArrayOf(R.layout.ph_activity_startlikepro)
        builder.g = intArrayOf(R.layout.ph_activity_relaunchpremium)
        builder.h = intArrayOf(R.layout.ph_activity_relaunchonetime)
        // Stored as the enum constant's name because the map holds strings.
        builder.b[b_2.w.a] = f_2.b_2.VALIDATE_INTENT.name

        // Ad unit ids; missing ones are stored as empty strings
        builder.b[b_2.n.a] = adsConfiguration.banner ?: ""
        builder.b[b_2.o.a] = adsConfiguration.interstitial
        builder.b[b_2.p.a] = adsConfiguration.native ?: ""
        builder.b[b_2.q.a] = adsConfiguration.rewarded ?: ""
        builder.b[b_2.r.a] = adsConfiguration.exit_banner ?: ""
        builder.b[b_2.s.a] = adsConfiguration.exit_native ?: ""

        // Stored as the string "true".
        builder.b[b_2.C.a] = true.toString()
        builder.a(b_2.G, 20L)
        builder.a(b_2.H, b_2.b_3.SESSION)
        builder.k = false
        builder.a(b_2.D, 120L)
        builder.a(b_2.E, b_2.b_3.SESSION)
        // Both strings are required: createPremiumHelper throws if either is null or empty.
        builder.b[b_2.y.a] = getString(R.string.app_eula)
        builder.b[b_2.z.a] = getString(R.string.app_privacy_policy)
        createPremiumHelper(builder)
    }

    fun createPremiumHelper(builder: PremiumHelperConfiguration.a_2) {
        // Validate the configuration before building it
        if (builder.i == null) {
            throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
        }
        // The three layout checks apply only when builder.l is false; when it is true, the layout
        // arrays may be empty.
        if (!builder.l && builder.d.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
        }
        if (!builder.l && builder.g.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
        }
        if (!builder.l && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
        }
        val configMap = builder.b
        if (configMap[b_2.k.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        // An entry that is present but empty is rejected, while an absent entry passes. For
        // example, l = "" throws, but no l entry at all passes this check.
        if (configMap[b_2.l.a]?.isEmpty() == true || configMap[b_2.m.a]?.isEmpty() == true) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        // Only the one-sided case fails: l set with m missing throws, but m set alone passes.
        if (!configMap[b_2.l.a].isNullOrEmpty() && configMap[b_2.m.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        if (!builder.l && configMap[b_2.l.a] != null && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
        }
        // This passes when either the banner or the interstitial value is non-empty. It throws
        // only when both are null or empty.
        if (configMap[b_2.n.a].isNullOrEmpty() && configMap[b_2.o.a].isNullOrEmpty()) {
            throw IllegalArgumentException("Please provide ads configuration.")
        }
        if (configMap[b_2.y.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (configMap[b_2.z.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        // Applies only when the W entry equals "APPLOVIN" exactly.
        if (configMap[b_2.W.a] == "APPLOVIN" && configMap[b_2.Y.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined")
        }

        // Arguments are positional. The builder's i, j, d, g, h, k, l, m and map fill their slots,
        // and the remaining slots get fixed null, 0 or false.
        val premiumHelperConfiguration = PremiumHelperConfiguration(
            builder.i!!,
            builder.j,
            null,
            0,
            builder.d,
            null,
            null,
            builder.g,
            builder.h,
            false,
            builder.k,
            builder.l,
            builder.m,
            builder.b
        )

        // Create the single PremiumHelper instance
        if (g_2.y == null) {
            // Double-checked locking: the outer test skips the lock once an instance exists. The
            // inner test stops a second instance when two threads both passed the outer test.
            synchronized(g_2.w) {
                if (g_2.y == null) {
                    // The start time is recorded just before construction. The `?.` means nothing
                    // is recorded when c is null.
                    StartupPerformanceTracker.a_2.a().c?.phStartTimestamp = System.currentTimeMillis()
                    val premiumHelper = g_2(this, premiumHelperConfiguration)
                    // Stored in g_2.y before g_2.b runs with it.
                    g_2.y = premiumHelper
                    g_2.b(premiumHelper)
                }
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so this happens before any startup code above.
        MultiDex.install(this)
    }
}
