package quiz

import android.widget.TextView
import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.lovetest.LoveTestActivity
import preferences.PreferencesProvider

class ResultRunnable(val activity: LoveTestActivity) : Runnable {
    override fun run() {
        activity.findViewById<TextView>(R.id.result_text).text =
            activity.getString(R.string.love_test_result, activity.score)
        val prefs = PreferencesProvider.get(activity).preferences
        prefs.edit().putInt("tarot_count", prefs.getInt("tarot_count", 0) + 1).apply()
    }
}
