package quiz

import android.view.View
import com.melnevex.tarot.presentation.lovetest.LoveTestActivity

class CloseClickListener(val activity: LoveTestActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.finish()
    }
}
