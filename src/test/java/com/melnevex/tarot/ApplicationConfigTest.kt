/*
 * Checks under Robolectric how the application sets up its premium helper and its launch path. It
 * covers the single shared helper and the values it was configured with, and shows that finishing
 * onboarding makes every later launch land on HomeActivity. It also checks that
 * createPremiumHelper rejects each kind of broken configuration with an IllegalArgumentException
 * whose message names the problem. Each bad case starts from a fresh valid configuration and
 * breaks one thing, so a failure points at a single check.
 */
package com.melnevex.tarot

import com.melnevex.tarot.presentation.home.HomeActivity
import com.melnevex.tarot.presentation.onboarding.OnBoardingActivity
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import config.ConfigKeys
import gc.g_2
import ic.b_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import premium.PremiumHelper
import rate.RateHelper.RateDialogMode

@RunWith(RobolectricTestRunner::class)
class ApplicationConfigTest {
    /**
     * The Robolectric application for the current test; the cast holds because the test
     * application extends MelnevexApplication.
     */
    private val application = RuntimeEnvironment.getApplication() as MelnevexApplication

    @Test
    fun applicationCreatesTheOnePremiumHelperWithItsConfiguration() {
        val helper = PremiumHelper.getInstance()
        // Both accessors must return the very same object, so code reaching the helper through
        // either package sees one instance.
        assertSame(helper, app.premium.PremiumHelper.instance)
        val configuration = helper.configuration
        assertEquals(application.getString(R.string.app_privacy_policy), configuration[ConfigKeys.PRIVACY_URL])
        assertEquals(application.getString(R.string.app_eula), configuration[ConfigKeys.TERMS_URL])
        assertEquals(RateDialogMode.VALIDATE_INTENT, configuration.getEnum(ConfigKeys.RATE_DIALOG_MODE))
        assertTrue(configuration[ConfigKeys.SHOW_RATE_ON_EXIT])
        // The SKU is compared with a string resource looked up by its raw id, so the check follows
        // the resource rather than a literal.
        assertEquals(application.getString(2131886350), configuration[app.config.ConfigKeys.PREMIUM_SKU])
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID", configuration[b_2.o])
    }

    @Test
    fun afterOnboardingTheLauncherOpensHome() {
        // launch follows every activity hand-off, so on a first start it stops at the intro
        // screen.
        val intro = Start.launch() as OnBoardingActivity
        // After onFinish the intro must have started HomeActivity, and a new launch then skips the
        // intro, so the finished state is kept across launches.
        intro.onFinish()
        assertEquals(HomeActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(Start.launch() is HomeActivity)
    }

    @Test
    fun eachConfigurationCheckThrowsOnItsBadInput() {
        // Builds a configuration that passes every check; each case gets a new one, so the breaks
        // never add up.
        fun valid() = PremiumHelperConfiguration.a_2(0).apply {
            i = HomeActivity::class.java
            d = intArrayOf(1)
            g = intArrayOf(1)
            h = intArrayOf(1)
            b[b_2.k.a] = "sku"
            b[b_2.o.a] = "interstitial"
            b[b_2.y.a] = "terms"
            b[b_2.z.a] = "privacy"
        }
        // Each pair holds a text the error message must contain and a change meant to fail one
        // check.
        val cases = listOf<Pair<String, PremiumHelperConfiguration.a_2.() -> Unit>>(
            "mainActivityClass" to { i = null },
            "StartLikePro" to { d = IntArray(0) },
            "RelaunchPremium" to { g = IntArray(0) },
            "RelaunchOneTime activity" to { h = IntArray(0) },
            "main offer SKU" to { b[b_2.k.a] = "" },
            "cannot be empty" to { b[b_2.m.a] = "" },
            "configure both" to { b[b_2.l.a] = "one-time" },
            "ads configuration" to { b[b_2.o.a] = null; b[b_2.n.a] = "" },
            "Terms" to { b.remove(b_2.y.a) },
            "Privacy url" to { b[b_2.z.a] = "" },
            "MREC" to { b[b_2.W.a] = "APPLOVIN" }
        )
        for ((message, breakIt) in cases) {
            val error = assertThrows(IllegalArgumentException::class.java) {
                application.createPremiumHelper(valid().apply(breakIt))
            }
            // The message is passed as the assertion's description, so a failing case shows which
            // text was missing.
            assertTrue(error.message, error.message!!.contains(message))
        }
        // Clears g_2.y, as TestMelnevexApplication does before onCreate, so createPremiumHelper
        // can run again inside this test.
        g_2.y = null
        // With l set, the three empty int arrays that each failed on their own above are accepted,
        // and the helper built here is the one getInstance returns next.
        application.createPremiumHelper(valid().apply { l = true; d = IntArray(0); g = IntArray(0); h = IntArray(0) })
        assertEquals("sku", PremiumHelper.getInstance().configuration[app.config.ConfigKeys.PREMIUM_SKU])
    }
}
