/*
 * Checks a first start: launching as the launcher would ends on the intro screen, whose only
 * visible texts, in view order, are the welcome line and the start button.
 */
package com.melnevex.tarot

import com.melnevex.tarot.presentation.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstStartShowsTheIntro() {
        val activity = Start.launch()
        assertTrue(activity is OnBoardingActivity)
        assertEquals(listOf("Welcome to your tarot", "Start"), Start.visibleTexts(activity.window.decorView))
    }
}
