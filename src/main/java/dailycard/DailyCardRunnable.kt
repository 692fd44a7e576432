/*
 * A deferred task that a view runs from its message queue. Kind 0 finishes the daily-card reveal
 * that DailyCardSetup started 3000 ms earlier. Any other kind casts the target to a Set and passes
 * it to le1.i.
 */
package dailycard

import android.view.View
import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.dailycard.DailyCardActivity
import com.yandex.mobile.ads.impl.le1
import common.ActivityHelper
import preferences.PreferencesProvider

// Runs one of several deferred actions, chosen by [kind]
class DailyCardRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Here the target must be a DailyCardActivity, or the cast throws ClassCastException.
            0 -> {
                // the daily card is ready: count it and show the result
                val activity = target as DailyCardActivity
                ActivityHelper.update(activity)
                // Each counter is read, incremented and written back with apply(), which saves it
                // asynchronously; for example, tarot_count 4 becomes 5.
                PreferencesProvider.getInstance(activity).preferences.let { prefs ->
                    prefs.edit().putInt("tarot_count", prefs.getInt("tarot_count", 0) + 1).apply()
                }
                PreferencesProvider.getInstance(activity).preferences.let { prefs ->
                    prefs.edit().putInt("daily_card_count", prefs.getInt("daily_card_count", 0) + 1).apply()
                }
                // This undoes DailyCardSetup's loading state: the spinner goes, the card list
                // shows and closing returns to false.
                activity.findCachedViewById(R.id.loading).visibility = View.GONE
                activity.findCachedViewById(R.id.carddisplay).visibility = View.VISIBLE
                activity.closing = false
                // The menu item is nullable, so it is shown only if it already exists.
                activity.shareMenuItem?.isVisible = true
            }
            else -> le1.i(target as Set<*>)
        }
    }
}
