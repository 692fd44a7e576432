/*
 * Runs the home screen: a two-column staggered grid of reading types, an options menu that
 * switches between premium and normal layouts, and the exit flow. Reading and settings screens are
 * opened with request code 202, so each return passes through onActivityResult. That method counts
 * the returns and decides whether to show onboarding, a rate dialog or an interstitial. Premium
 * state, rate configuration and exit ads all come from the PremiumHelper singleton. onResume
 * rebuilds the menu so that a change in premium state is picked up after returning.
 */
package com.melnevex.tarot.presentation.home

import app.adapter.TarotAdapter
import ads.InterstitialAds
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.tarot.R
import com.melnevex.tarot.data.TarotType
import com.melnevex.tarot.data.MelnevexData
import com.melnevex.tarot.presentation.dailycard.DailyCardActivity
import com.melnevex.tarot.presentation.lovetest.LoveTestActivity
import com.melnevex.tarot.presentation.onboardingplus.OnBoardingPlusActivity
import com.melnevex.tarot.presentation.settings.SettingsActivity
import com.melnevex.tarot.presentation.tarot.TarotActivity
import common.ActivityHelper
import common.BaseActivity
import preferences.PreferencesProvider
import config.ConfigKeys
import premium.PremiumHelper
import premium.RateCallback
import purchase.PurchaseManager
import rate.RateHelper
import rate.RateHelper.RateDialogMode
import app.billing.BillingUtils
import app.billing.EmailSender

class HomeActivity : BaseActivity(), TarotAdapter.OnTarotClickListener {

    /**
     * Counts returns from launched screens since this instance was created. The value is not
     * saved, so a recreated activity starts again at 0.
     */
    var resultCount = 0

    /**
     * Either shows the rate dialog or hands the exit to the exit ads. The rate dialog is shown
     * only when SHOW_RATE_ON_EXIT is set and the RATE_DIALOG_MODE allows it.
     */
    override fun exitToHome() {
        var showRate = false
        var finishActivity = false
        val premiumHelper = PremiumHelper.getInstance()
        val rateHelper = premiumHelper.rateHelper
        if (rateHelper.configKeys.get(ConfigKeys.SHOW_RATE_ON_EXIT)) {
            showRate = when (rateHelper.configKeys.getEnum(ConfigKeys.RATE_DIALOG_MODE)) {
                RateDialogMode.ALL -> true
                // In this mode only a stored rate_intent of exactly "positive" allows the dialog.
                // A missing value reads as the default, which does not match.
                RateDialogMode.VALIDATE_INTENT -> rateHelper.billingPrefs.getString(
                    "rate_intent",
                    ""
                ) == "positive"
                RateDialogMode.NONE -> false
            }
        }
        // When the rate dialog is shown, finishActivity stays false and the activity is not
        // finished here. Otherwise the boolean returned by exitAds.onExit decides whether finish
        // runs.
        if (showRate) {
            RateHelper.showRateDialog(this, RateCallback(this, premiumHelper))
        } else {
            finishActivity = premiumHelper.exitAds.onExit(this)
        }

        if (finishActivity) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultCount++

        val pref = PreferencesProvider.getInstance(this).preferences

        // The branches are checked in order and at most one runs per return. The onboarding check
        // comes first and needs tarot_count to be exactly 3, not at least 3.
        if (3 == pref.getInt("tarot_count", 0) &&
            !pref.getBoolean("onboarding_plus_done", false)
        ) {
            // The flag is stored before the screen starts, so the onboarding opens only once even
            // if tarot_count stays at 3.
            pref.edit().putBoolean("onboarding_plus_done", true).apply()
            startActivity(Intent(this, OnBoardingPlusActivity::class.java))
        } else if (resultCount == 5 && !pref.getBoolean("rate_accepted", false)) {
            PremiumHelper.getInstance()
            RateHelper.showDialog(supportFragmentManager, -1, false, null)
        } else if (resultCount.rem(2) == 0) {
            // Runs on every even return count that the branches above did not handle.
            InterstitialAds.instance.showAd(0, 2)
        } else if (resultCount.rem(2) == 0) {
            ActivityHelper.checkRate(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)

        val txtRecommendation = findViewById<TextView>(R.id.daily_recommendation)
        txtRecommendation.visibility = View.GONE

        val recyclerView = findViewById<RecyclerView>(R.id.tarot_recycler_view)
        recyclerView.setHasFixedSize(true)
        // Two columns in vertical orientation; cells may differ in height.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // Removes the second enum entry, then the last two. An enum with N values therefore yields
        // N - 3 cards, and the remaining entries keep their order.
        val types = TarotType.values().toMutableList()
        types.removeAt(1)
        types.removeAt(types.size - 1)
        types.removeAt(types.size - 1)

        val adapter = TarotAdapter(this, types.toTypedArray())
        recyclerView.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The chosen menu resource depends on premium state at inflation time.
        // invalidateOptionsMenu in onResume makes this run again.
        val isPremium = PremiumHelper.getInstance().isPremium()
        if (isPremium) {
            menuInflater.inflate(R.menu.menu_premium, menu)
        } else {
            menuInflater.inflate(R.menu.menu_normal, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_rate -> {
                PremiumHelper.getInstance()
                RateHelper.showDialog(supportFragmentManager, -1, false, null)
            }

            R.id.menu_more_apps -> {
                // The select_content event is logged only when MelnevexData.isFirstSession is
                // true. The store link or app launch below runs either way.
                if (MelnevexData.isFirstSession(this)) {
                    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
                    val bundle = Bundle()
                    bundle.putString("content_type", "tarotix")
                    mFirebaseAnalytics.logEvent(bundle, "select_content")
                }
                try {
                    var intent: Intent? = null
                    if (!MelnevexData.isTarotixInstalled(this)) {

                        // When the app checked by isTarotixInstalled is missing, a VIEW URL is
                        // built by putting tarotix_name into the url_rate format string.
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                String.format(
                                    this.getString(R.string.url_rate),
                                    this.getString(R.string.tarotix_name)
                                )
                            )
                        )
                    } else {
                        // getLaunchIntentForPackage can return null, and in that case the null
                        // check below skips starting anything.
                        intent =
                            packageManager.getLaunchIntentForPackage("com.tarotix.tarotreading")
                    }
                    if (intent != null) {
                        // The flag is assigned, not added, so any flags already set on the launch
                        // intent are replaced.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            R.id.menu_remove_ads -> {
                PremiumHelper.getInstance()
                PurchaseManager.showOffer(this, "settings-remove-ads", -1)
            }

            R.id.menu_settings -> {
                ActivityHelper.hideAds(this)
                // Request code 202 makes the return from settings count in onActivityResult like a
                // reading.
                startActivityForResult(
                    Intent(this, SettingsActivity::class.java),
                    202
                )
            }

            R.id.menu_about -> {
                BillingUtils.openUrl(
                    this,
                    PremiumHelper.getInstance().configuration.get(ConfigKeys.PRIVACY_URL)
                )
            }

            R.id.menu_terms -> {
                BillingUtils.openUrl(
                    this,
                    PremiumHelper.getInstance().configuration.get(ConfigKeys.TERMS_URL)
                )
            }

            R.id.menu_send_email -> {
                val email = this.getString(R.string.report_email)
                val subject = this.getString(R.string.report_title)
                EmailSender.sendEmail(this, email, subject)
            }

            R.id.menu_premium -> showPremium()

            R.id.menu_home -> openHome()
        }
        // Handled items are still passed to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs the clicked position as a string, then picks a screen by position. Every screen started
     * here uses request code 202.
     */
    override fun onItemClick(position: Int) {
        ActivityHelper.hideAds(this)

        val bundle = Bundle()
        bundle.putString("item_id", "Select Tarot")
        bundle.putString("item_name", "$position")
        bundle.putString("content_type", "Button")
        analytics().logEvent(bundle, "select_content")

        when (position) {
            0 -> {
                startActivityForResult(
                    Intent(this, DailyCardActivity::class.java),
                    202
                )
            }

            1 -> startActivityForResult(Intent(this, LoveTestActivity::class.java), 202)
            // Positions 12 and 13 do not open a screen; they call openHome and showPremium
            // instead.
            12 -> openHome()
            13 -> showPremium()
            else -> {
                // Positions not listed above open TarotActivity, which receives the raw position
                // in the "position" extra.
                val intent = Intent(this, TarotActivity::class.java)
                intent.putExtra("position", position)
                startActivityForResult(intent, 202)
            }
        }

        ActivityHelper.hideAds(this)
    }

    /**
     * Rebuilds the options menu so onCreateOptionsMenu reads premium state again.
     */
    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
    }
}
