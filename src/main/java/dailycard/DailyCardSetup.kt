/*
 * Click handler that starts the daily-card screen. It logs an analytics event, swaps the start UI
 * for a loading view and sets closing to true. It then picks today's card from preferences: a
 * random card on first use, the stored card on the same calendar day, or a new different card on a
 * new day. The chosen card goes into a one-item CardAdapter, a banner may be loaded, and
 * DailyCardRunnable kind 0 is posted to reveal the card after 3000 ms.
 */
package dailycard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tarot.R
import com.squareup.picasso.Picasso
import com.melnevex.tarot.data.Card
import com.melnevex.tarot.data.MelnevexData
import com.melnevex.tarot.presentation.dailycard.DailyCardActivity
import config.ConfigKeys
import java.util.Calendar
import kotlin.random.Random
import remoteconfig.RemoteConfig
import common.ActivityHelper
import preferences.PreferencesProvider

class DailyCardSetup(@JvmField val activity: DailyCardActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        ActivityHelper.update(activity)

        Bundle().apply {
            putString("item_id", "View Prediction")
            putString("item_name", "0")
            putString("content_type", "Button")
        }.also { bundle ->
            activity.analytics().logEvent(bundle, "select_content")
        }

        activity.findCachedViewById(R.id.buttonStartGame).visibility = View.GONE
        activity.findCachedViewById(R.id.background).visibility = View.GONE
        activity.findCachedViewById(R.id.title1).visibility = View.GONE
        activity.findCachedViewById(R.id.loading).visibility = View.VISIBLE
        // DailyCardRunnable sets this back to false when the card is revealed.
        activity.closing = true
        (activity.findCachedViewById(R.id.carddisplay) as RecyclerView).setHasFixedSize(true)
        (activity.findCachedViewById(R.id.carddisplay) as RecyclerView).layoutManager = GridLayoutManager(activity, 1)
        val cards = MelnevexData.getCards(activity)
        val dailyCards = ArrayList<Card>()
        // The card list must not be empty: Random.nextInt(0, lastIndex + 1) gives 0..size-1 and
        // throws IllegalArgumentException when the size is 0.
        val lastIndex = cards.size - 1
        val currentTimeMillis = System.currentTimeMillis()
        val savedDate = PreferencesProvider.getInstance(activity).preferences.getLong("daily_card_date", 0L)
        // getLong returns the default 0 when nothing is stored, so 0 marks that no card has been
        // drawn yet.
        if (savedDate == 0L) {
            // no card drawn yet
            val tarotPosition = Random.nextInt(2, 10)
            val position = Random.nextInt(0, lastIndex + 1)
            dailyCards.add(cards[position])
            PreferencesProvider.getInstance(activity).preferences.edit().putLong("daily_card_date", currentTimeMillis).apply()
            PreferencesProvider.getInstance(activity).preferences.edit().putInt("daily_card_position", position).apply()
            PreferencesProvider.getInstance(activity).preferences.edit().putInt("daily_tarot_position", tarotPosition).apply()
        } else {
            val timeCurrent = Calendar.getInstance()
            timeCurrent.timeInMillis = currentTimeMillis
            val timeDaily = Calendar.getInstance()
            timeDaily.timeInMillis = savedDate

            // Only the calendar date counts, in the device's default time zone. For example, a
            // card saved at 23:59 on the 3rd and opened at 00:01 on the 4th is treated as a new
            // day.
            if (timeCurrent.get(Calendar.DAY_OF_MONTH) == timeDaily.get(Calendar.DAY_OF_MONTH)
                && timeCurrent.get(Calendar.MONTH) == timeDaily.get(Calendar.MONTH)
                && timeCurrent.get(Calendar.YEAR) == timeDaily.get(Calendar.YEAR)
            ) {
                // same day: show the card already drawn
                val defaultPos = PreferencesProvider.getInstance(activity).preferences.getInt("daily_card_position", 0)
                // This assumes the card list has not shrunk below the stored position since that
                // position was saved.
                dailyCards.add(cards[defaultPos])
            } else {
                // new day: draw a card and a tarot position other than the previous ones
                val oldPosition = PreferencesProvider.getInstance(activity).preferences.getInt("daily_card_position", 0)
                // The loop ends only once it draws a position other than oldPosition, so it needs
                // at least two cards.
                var cardFound = false
                var newPosition: Int
                do {
                    newPosition = Random.nextInt(0, lastIndex + 1)
                    if (oldPosition != newPosition) {
                        dailyCards.add(cards[newPosition])
                        cardFound = true
                    }
                } while (!cardFound)
                // The default 1 lies outside 2..9, so without a stored value the first draw always
                // differs. With a stored 5, each draw succeeds with chance 7/8.
                val defaultPos = PreferencesProvider.getInstance(activity).preferences.getInt("daily_tarot_position", 1)
                var tarotFound = false
                var tarotPosition: Int
                do {
                    tarotPosition = Random.nextInt(2, 10)
                    if (defaultPos != tarotPosition) tarotFound = true
                } while (!tarotFound)
                // Each key is written in its own apply() call, and the date is refreshed so later
                // opens today reuse these positions.
                PreferencesProvider.getInstance(activity).preferences.edit().putLong("daily_card_date", currentTimeMillis).apply()
                PreferencesProvider.getInstance(activity).preferences.edit().putInt("daily_card_position", newPosition).apply()
                PreferencesProvider.getInstance(activity).preferences.edit().putInt("daily_tarot_position", tarotPosition).apply()
            }
        }

        val callback = DailyCardCallback(activity)
        val preferencesProvider = PreferencesProvider.getInstance(activity)
        val adapter = CardAdapter(callback, preferencesProvider, dailyCards)
        (activity.findCachedViewById(R.id.carddisplay) as RecyclerView).adapter = adapter
        (activity.findCachedViewById(R.id.carddisplay) as RecyclerView).addItemDecoration(CardSpacingDecoration(activity))
        // The banner is built only when the installed-app check returns false.
        if (!MelnevexData.isTarotixInstalled(activity)) {
            Bundle().apply {
                putString("item_id", "View Banner")
                putString("item_name", "0")
                putString("content_type", "Banner")
            }.also { bundle ->
                activity.analytics().logEvent(bundle, "select_content")
            }

            // Inflated with no parent, so the root layout params in item_banner are not applied.
            val imageView = LayoutInflater.from(activity).inflate(R.layout.item_banner, null) as ImageView
            imageView.setOnClickListener(RateClickListener(activity))
            Picasso.get()
                .load(RemoteConfig.getInstance().get(ConfigKeys.Key.StringKey("storage_base_url")) as String + "350x75.jpeg")
                .into(imageView, ImageLoadCallback(imageView))
        }

        // Posting on the loading view runs the reveal on the main thread about 3000 ms later.
        activity.findCachedViewById(R.id.loading).postDelayed(DailyCardRunnable(activity, 0), 3000L)
    }
}
