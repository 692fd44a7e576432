/*
 * Runs the first-run introduction in a ViewPager, with the start button wired through
 * OnBoardingEndClick and this activity acting as its listener. nextStep moves one page forward
 * until the adapter's last page, then calls onFinish. onFinish logs a SELECT_CONTENT analytics
 * event only during the first session, stores the "onboarding" preference flag and the
 * "intro_complete" premium storage flag, then opens HomeActivity and finishes so that back does
 * not return here.
 */
package com.melnevex.tarot.presentation.onboarding

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import common.ActivityHelper
import common.BaseActivity
import preferences.PreferencesProvider
import common.ViewHelper
import app.onboarding.OnBoardingEndClick
import onboarding.OnBoardingListener
import premium.PremiumHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.tarot.R
import com.melnevex.tarot.data.MelnevexData
import com.melnevex.tarot.presentation.home.HomeActivity

class OnBoardingActivity : BaseActivity(), OnBoardingListener {

    override fun onFinish() {
        if (MelnevexData.isFirstSession(this)) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val analyticsBundle = Bundle()
            analyticsBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "home_screen")
            firebaseAnalytics.logEvent(analyticsBundle, FirebaseAnalytics.Event.SELECT_CONTENT)
        }
        PreferencesProvider.get(this).preferences.edit().putBoolean("onboarding", true)
                .apply()
        PremiumHelper.getInstance().storage.put("intro_complete", true)
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onHomeUp() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_onboarding)
        val buttonStart = findViewById<Button>(R.id.buttonStart)
        ViewHelper.setClickListener(buttonStart, OnBoardingEndClick(this))
    }

    override fun onNext() {
        ActivityHelper.overrideTransition(this)
        val pager = findViewById<ViewPager>(R.id.onboarding_viewpager)
        pager.setCurrentItem(pager.currentItem + 1)
    }

    override fun nextStep() {
        val pager = findViewById<ViewPager>(R.id.onboarding_viewpager)
        // With 3 pages, indices 0 and 1 advance and index 2 finishes; the !! throws if the pager
        // has no adapter yet.
        if (pager.currentItem < pager.adapter!!.count - 1) onNext() else onFinish()
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
