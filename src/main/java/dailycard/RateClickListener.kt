/*
 * Handles a banner tap. It logs a click event, then opens a rating page in whichever app handles
 * ACTION_VIEW for that URL.
 */
package dailycard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.dailycard.DailyCardActivity

class RateClickListener(
    @JvmField val activity: DailyCardActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val bundle = Bundle().apply {
            putString("item_id", "Click Banner")
            putString("item_name", "0")
            putString("content_type", "Banner")
        }
        activity.analytics().logEvent(bundle, "select_content")
        try {
            // The url_rate string is a format pattern whose placeholder is filled with the
            // tarotix_name string.
            val url = String.format(activity.getString(R.string.url_rate), activity.getString(R.string.tarotix_name))
            val uri = Uri.parse(url)
            Intent(Intent.ACTION_VIEW, uri).apply {
                // FLAG_ACTIVITY_NEW_TASK starts the target activity in its own task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            // If no app can open the URL, the error is only printed and the tap has no visible
            // effect.
            e.printStackTrace()
        }
    }
}
