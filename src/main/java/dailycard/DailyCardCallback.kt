package dailycard

import android.app.Activity
import android.content.Intent
import com.melnevex.tarot.presentation.dailycard.DailyCardActivity
import com.melnevex.tarot.presentation.tarot.TarotActivity
import preferences.PreferencesProvider

class DailyCardCallback(val activity: Activity) : DailyCardActivity.Callback {
    override fun onComplete() {
        val position = PreferencesProvider.get(activity).preferences.getInt("daily_tarot_position", 2)
        activity.startActivity(Intent(activity, TarotActivity::class.java).putExtra("position", position))
    }
}
