/*
 * Forwards a click on any view to the adapter activity's onComplete().
 */
package dailycard

import android.view.View

class AdapterActionHandler(@JvmField val adapter: CardAdapter) : Function1<View, Unit> {

    override fun invoke(view: View) {
        adapter.activity.onComplete()
    }
}
