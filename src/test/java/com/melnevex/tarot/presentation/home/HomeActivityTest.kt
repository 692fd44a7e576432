/*
 * Tests the home screen: the twelve-tile grid and where each tile leads, the options-menu targets,
 * and when returning from another screen opens onboarding plus or the rate dialog. A new
 * HomeActivity is built before each test. The helpers read the next started intent and find the
 * rate dialog as the first DialogFragment once the main looper has run. The exit test drives the
 * rate-on-exit rules by writing straight into the helper's config map and rate preferences before
 * each new activity is built.
 */
package com.melnevex.tarot.presentation.home

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.dailycard.DailyCardActivity
import com.melnevex.tarot.presentation.lovetest.LoveTestActivity
import com.melnevex.tarot.presentation.onboardingplus.OnBoardingPlusActivity
import com.melnevex.tarot.presentation.settings.SettingsActivity
import com.melnevex.tarot.presentation.tarot.TarotActivity
import ic.b_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesProvider
import premium.PremiumHelper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var home: HomeActivity

    @Before
    fun openHome() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Runs only what is due now on the main looper, without moving time forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each call takes the intent off Robolectric's queue, so a second call returns a later start
     * or null.
     */
    private fun started(): Intent? = shadowOf(home).nextStartedActivity

    private fun click(id: Int): Intent? {
        // Handles the item as if picked from the options menu, without opening the menu.
        shadowOf(home).clickMenuItem(id)
        return started()
    }

    private fun rateDialog(activity: HomeActivity): AlertDialog? {
        idle()
        // The dialog fragment only attaches once its transaction runs, hence the idle first; null
        // when no dialog fragment is present.
        return activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog as AlertDialog?
    }

    @Test
    fun gridShowsTwelveTypesAndATapOpensItsScreen() {
        val grid = home.findViewById<RecyclerView>(R.id.tarot_recycler_view)
        idle()
        assertEquals(12, grid.adapter!!.itemCount)
        val daily = grid.findViewHolderForAdapterPosition(0)!!.itemView
        // The first tile, the daily card, spans every column of the staggered grid.
        assertTrue((daily.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan)
        val year = grid.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(home.getString(R.string.home_menu_item_year, Calendar.getInstance().get(Calendar.YEAR).toString()),
            year.findViewById<TextView>(R.id.name).text.toString())

        year.performClick()
        val intent = started()!!
        assertEquals(TarotActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("position", -1))
        // The tapped position is logged as the last event's item_name, as a string.
        assertEquals("2", FirebaseAnalytics.getInstance(home).events.last().second.getString("item_name"))
        daily.performClick()
        assertEquals(DailyCardActivity::class.java.name, started()!!.component!!.className)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(LoveTestActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun menuItemsOpenTheirTargetsAndOffersStayUnpaid() {
        // With the app not installed, more apps opens its store page.
        assertEquals("market://details?id=com.tarotix.tarotreading", click(R.id.menu_more_apps)!!.dataString)
        assertEquals("tarotix", FirebaseAnalytics.getInstance(home).events.last().second.getString("content_type"))
        assertEquals(SettingsActivity::class.java.name, click(R.id.menu_settings)!!.component!!.className)
        assertEquals(home.getString(R.string.app_privacy_policy), click(R.id.menu_about)!!.dataString)
        assertEquals(home.getString(R.string.app_eula), click(R.id.menu_terms)!!.dataString)
        assertEquals("mailto:" + home.getString(R.string.report_email), click(R.id.menu_send_email)!!.dataString)
        assertEquals(HomeActivity::class.java.name, click(R.id.menu_home)!!.component!!.className)
        // Remove-ads and premium start no activity and leave the user not premium.
        assertNull(click(R.id.menu_remove_ads))
        assertNull(click(R.id.menu_premium))
        assertFalse(PremiumHelper.getInstance().isPremium())
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        assertNotNull(toolbar.menu.findItem(R.id.menu_remove_ads))
        click(R.id.menu_rate)
        assertTrue(rateDialog(home)!!.isShowing)

        // Once premium is set and the menu is rebuilt, remove-ads is gone from the toolbar menu.
        PremiumHelper.getInstance().setPremium(true)
        home.invalidateOptionsMenu()
        idle()
        assertNull(toolbar.menu.findItem(R.id.menu_remove_ads))
    }

    @Test
    fun moreAppsLaunchesTarotixWhenInstalled() {
        val tarotix = ComponentName("com.tarotix.tarotreading", "com.tarotix.tarotreading.Main")
        val packages = shadowOf(home.packageManager)
        packages.installPackage(PackageInfo().apply { packageName = tarotix.packageName })
        packages.addActivityIfNotPresent(tarotix)
        packages.addIntentFilterForActivity(tarotix, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // With the package and its launcher activity registered, the same item launches that app
        // directly instead of the store page.
        assertEquals(tarotix, click(R.id.menu_more_apps)!!.component)
    }

    @Test
    fun returnsOpenOnboardingPlusOnlyOnceAtExactlyThreeThenRateOnTheFifth() {
        val prefs = PreferencesProvider.get(home).preferences
        // A count of 3 is the value at which a return opens onboarding plus.
        prefs.edit().putInt("tarot_count", 3).apply()
        // Any started request will do here; receiving a result for it is what counts as a return
        // to home.
        val request = click(R.id.menu_settings)!!
        fun back(): Intent? {
            shadowOf(home).receiveResult(request, Activity.RESULT_OK, null)
            return started()
        }
        // The first return at 3 opens onboarding plus, and the second at 3 opens nothing.
        assertEquals(OnBoardingPlusActivity::class.java.name, back()!!.component!!.className)
        assertNull(back())
        // Even with the done flag cleared, a count of 4 opens nothing, so only exactly 3 triggers
        // it.
        prefs.edit().putInt("tarot_count", 4).putBoolean("onboarding_plus_done", false).apply()
        assertNull(back())
        prefs.edit().putInt("tarot_count", 2).apply()
        assertNull(back())
        // The fourth return shows no rate dialog; the fifth, below, shows it.
        assertNull(rateDialog(home))
        back()
        assertTrue(rateDialog(home)!!.isShowing)

        // With rate_accepted stored, five returns to a new home screen show no rate dialog.
        prefs.edit().putBoolean("rate_accepted", true).apply()
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        repeat(5) { shadowOf(again).receiveResult(request, Activity.RESULT_OK, null) }
        assertNull(rateDialog(again))
    }

    @Test
    fun exitShowsTheRateDialogByModeElseFinishes() {
        val helper = PremiumHelper.getInstance()
        @Suppress("UNCHECKED_CAST")
        val config = helper.appConfig.configMap as MutableMap<String, String?>
        fun exit(mode: String, intent: String?, showOnExit: Boolean = true): HomeActivity {
            config[b_2.w.a] = mode
            config[b_2.C.a] = showOnExit.toString()
            helper.rateHelper.billingPrefs.edit().putString("rate_intent", intent).apply()
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            activity.onBackPressed()
            // Back must either show a rate dialog or finish, never both and never neither.
            assertEquals(rateDialog(activity) == null, activity.isFinishing)
            return activity
        }
        // VALIDATE_INTENT shows the dialog only when a rate_intent is stored, NONE never does, and
        // with show-on-exit off even ALL finishes.
        assertTrue(exit("VALIDATE_INTENT", null).isFinishing)
        assertFalse(exit("VALIDATE_INTENT", "positive").isFinishing)
        assertTrue(exit("NONE", "positive").isFinishing)
        assertTrue(exit("ALL", null, showOnExit = false).isFinishing)

        val rated = exit("ALL", null)
        // Accepting the dialog finishes the screen and stores rate_accepted as true.
        rateDialog(rated)!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(rated.isFinishing)
        assertTrue(PreferencesProvider.get(rated).preferences.getBoolean("rate_accepted", false))
    }
}
