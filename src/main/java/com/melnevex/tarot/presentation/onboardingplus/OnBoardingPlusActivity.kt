/*
 * Hosts the optional extra introduction: a ViewPager plus a start button and a close icon whose
 * click objects receive this activity as their listener. onNext moves one page forward and onClose
 * finishes the screen, each running ActivityHelper's transition.
 */
package com.melnevex.tarot.presentation.onboardingplus

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import common.ActivityHelper
import common.BaseActivity
import common.ViewHelper
import com.melnevex.tarot.R
import onboardingplus.OnBoardingPlusCloseClick
import onboardingplus.OnBoardingPlusListener
import onboardingplus.OnBoardingPlusStartClick

class OnBoardingPlusActivity : BaseActivity(), OnBoardingPlusListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_onboarding_plus)
        val buttonStart = findViewById<Button>(R.id.buttonStart)
        ViewHelper.setClickListener(buttonStart, OnBoardingPlusStartClick(this))
        val imageViewClose = findViewById<ImageView>(R.id.onboardingPlusClose)
        ViewHelper.setClickListener(imageViewClose, OnBoardingPlusCloseClick(this))
    }

    override fun onClose() {
        finish()
        ActivityHelper.overrideTransition(this)
    }

    override fun onNext() {
        val pager = findViewById<ViewPager>(R.id.viewPager)
        // No upper bound is checked here; ViewPager clamps an index past the last page to the last
        // page.
        pager.setCurrentItem(pager.currentItem + 1)
        ActivityHelper.overrideTransition(this)
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
