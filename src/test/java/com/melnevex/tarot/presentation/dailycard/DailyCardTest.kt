/*
 * Tests the daily card and tarot screens. A tap on the start button shows a loading view, and only
 * after three seconds of main-looper time does the list show the drawn card. That result comes
 * with counters, analytics events and a banner that opens a reading. The tests also check that the
 * daily card stays the same within a day and moves to another card on each new day until the whole
 * deck has appeared. Finally they pin the sample-size and result rules of the image request
 * handler.
 */
package com.melnevex.tarot.presentation.dailycard

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.tarot.R
import com.melnevex.tarot.data.MelnevexData
import com.melnevex.tarot.presentation.idle
import com.melnevex.tarot.presentation.prefs
import com.melnevex.tarot.presentation.tarot.TarotActivity
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import java.util.Calendar
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyCardTest {

    /**
     * The list is measured and laid out at a fixed 480 by 1600 so it has child views; without this
     * getChildAt(0) would find nothing to read.
     */
    private fun firstCardTitle(list: RecyclerView): String {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString()
    }

    /**
     * Builds a new activity, taps start and runs three seconds of looper time so the delayed
     * result is shown; each call is one more draw.
     */
    private fun drawDailyCard(): DailyCardActivity {
        val activity = Robolectric.buildActivity(DailyCardActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.buttonStartGame).performClick()
        idle(3)
        return activity
    }

    @Test
    fun dailyCardIsShownThreeSecondsAfterStartInTheStoredLanguage() {
        // Language 2 must make the card show its French title and message, as the checks below
        // expect.
        prefs().edit().putInt("language", 2).apply()
        val activity = Robolectric.buildActivity(DailyCardActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.home_menu_item_current_day), activity.findViewById<TextView>(R.id.title1).text.toString())
        activity.findViewById<Button>(R.id.buttonStartGame).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buttonStartGame).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loading).visibility)
        // Back is ignored while the card is loading; the same call finishes the activity once the
        // result is shown.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        idle(3)
        val list = activity.findViewById<RecyclerView>(R.id.carddisplay)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading).visibility)
        assertEquals(View.VISIBLE, list.visibility)
        // The drawn card's index is read back from prefs, so the test doesn't depend on which card
        // came up.
        val card = MelnevexData.getCards(activity)[prefs().getInt("daily_card_position", -1)]
        assertEquals(card.titleFr, firstCardTitle(list))
        assertEquals(card.messageFr, list.getChildAt(0).findViewById<TextView>(com.applovin.sdk.R.id.content).text.toString())
        assertNotNull(list.getChildAt(0).findViewById<ImageView>(com.applovin.sdk.R.id.image).drawable)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The last child of the content frame must be an image view that holds a drawable.
        assertNotNull((content.getChildAt(content.childCount - 1) as ImageView).drawable)
        assertEquals(1, prefs().getInt("tarot_count", 0))
        assertEquals(1, prefs().getInt("daily_card_count", 0))
        assertTrue(activity.shareMenuItem!!.isVisible)
        // Each event is a pair whose second part is the parameter bundle; both item ids must be
        // logged, in any order.
        val events = FirebaseAnalytics.getInstance(activity).events.map { it.second.getString("item_id") }
        assertTrue(events.containsAll(listOf("View Prediction", "View Banner")))

        val banner = list.getChildAt(0).findViewById<ViewGroup>(R.id.banner)
        // After layout the banner must have a real height.
        assertTrue(banner.height > 0)
        assertEquals(activity.getString(R.string.open_reading), (banner.getChildAt(0) as TextView).text.toString())
        banner.performClick()
        val reading = shadowOf(activity).nextStartedActivity
        assertEquals(TarotActivity::class.java.name, reading.component!!.className)
        // The reading opened from the banner takes its position from the stored
        // daily_tarot_position.
        assertEquals(prefs().getInt("daily_tarot_position", -1), reading.getIntExtra("position", -1))

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sameCardAllDayAndAnotherOnEachNewDaySoEveryCardOfTheDeckComesUp() {
        val first = drawDailyCard()
        val title = firstCardTitle(first.findViewById(R.id.carddisplay))
        var position = prefs().getInt("daily_card_position", -1)
        // A second draw on the same day shows the same title.
        assertEquals(title, firstCardTitle(drawDailyCard().findViewById(R.id.carddisplay)))

        val cards = MelnevexData.getCards(first)
        val drawn = mutableSetOf(position)
        repeat(40) {
            // Moving the stored date back one day, 86,400,000 ms, makes the next draw count as a
            // new day without touching the clock.
            prefs().edit().putLong("daily_card_date", prefs().getLong("daily_card_date", 0) - 24 * 60 * 60 * 1000L).apply()
            val next = firstCardTitle(drawDailyCard().findViewById(R.id.carddisplay))
            // Each new day must give a different card from the day before.
            assertNotEquals(position, prefs().getInt("daily_card_position", -1))
            position = prefs().getInt("daily_card_position", -1)
            assertEquals(cards[position].titleEn, next)
            drawn.add(position)
        }
        // 41 draws in all must have hit every index of the deck at least once, which can only pass
        // for a deck of at most 41 cards.
        assertEquals(cards.indices.toSet(), drawn)
    }

    @Test
    fun tarotScreenShowsItsTypeAndDrawsACardInEnglishWhenNoLanguageIsStored() {
        // Position 2 selects the screen type; its title must hold the current year read from
        // Calendar.
        val intent = Intent(RuntimeEnvironment.getApplication(), TarotActivity::class.java).putExtra("position", 2)
        val activity = Robolectric.buildActivity(TarotActivity::class.java, intent).setup().get()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertEquals("Tarot of $year", activity.findViewById<TextView>(R.id.title1).text.toString())
        activity.findViewById<Button>(R.id.buttonStartGame).performClick()
        idle(3)
        val list = activity.findViewById<RecyclerView>(R.id.carddisplay)
        assertEquals(View.VISIBLE, list.visibility)
        // With no language stored, the title must be one of the English titles; which card is
        // drawn isn't fixed.
        assertTrue(MelnevexData.getCards(activity).map { it.titleEn }.contains(firstCardTitle(list)))
        assertEquals(1, prefs().getInt("tarot_count", 0))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun requestHandlerSetsSampleSizeAndDecodeOptions() {
        // A 100 by 100 target; with a zero size, as in the next line, no options are made at all.
        val bounded = Request(Uri.parse("file:///android_asset/cards/card1.png"), 100, 100)
        assertNull(RequestHandler.createBitmapOptions(Request(bounded.uri, 0, 0)))
        val options = RequestHandler.createBitmapOptions(bounded)!!
        assertTrue(options.inJustDecodeBounds)
        // Source 400 by 300 into 100 by 100: the ratios are 4 and 3 and the smaller, 3, is used;
        // the call also clears inJustDecodeBounds so the next decode reads pixels.
        RequestHandler.calculateInSampleSize(100, 100, 400, 300, options, bounded)
        assertEquals(3, options.inSampleSize)
        assertFalse(options.inJustDecodeBounds)
        // With a zero target height only the width ratio counts: 400 / 100 = 4.
        RequestHandler.calculateInSampleSize(100, 0, 400, 300, options, bounded)
        assertEquals(4, options.inSampleSize)
        // With a zero target width only the height ratio counts: 300 / 100 = 3.
        RequestHandler.calculateInSampleSize(0, 100, 400, 300, options, bounded)
        assertEquals(3, options.inSampleSize)
        // A target larger than the source is never scaled up, so the sample size stays 1.
        RequestHandler.calculateInSampleSize(500, 500, 400, 300, options, bounded)
        assertEquals(1, options.inSampleSize)
    }

    @Test
    fun requestHandlerResultHoldsExactlyOneOfBitmapAndSource() {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // Exactly one of bitmap and source must be given; both or neither throw AssertionError.
        assertThrows(AssertionError::class.java) { RequestHandler.Result(bitmap, Buffer(), Picasso.LoadedFrom.DISK, 0) }
        assertThrows(AssertionError::class.java) { RequestHandler.Result(null, null, Picasso.LoadedFrom.DISK, 0) }
        assertNotNull(RequestHandler.Result(bitmap, null, Picasso.LoadedFrom.DISK, 0).bitmap)
        // The two-argument form takes a source only and leaves the EXIF rotation at 0.
        val fromSource = RequestHandler.Result(Buffer(), Picasso.LoadedFrom.NETWORK)
        assertNull(fromSource.bitmap)
        assertEquals(0, fromSource.exifRotation)
    }
}
