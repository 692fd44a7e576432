// Stand-in for the ad SDK's interstitial ad: c sets the content callback, f shows it.
package l2

import android.app.Activity
import c2.j_2

abstract class a_2 {
    abstract fun c(callback: j_2)
    abstract fun f(activity: Activity)
}
