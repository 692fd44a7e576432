// Stand-in for the monetization SDK's offer screen: no store here, so every offer answers unpaid.
package purchase

import android.app.Activity

object PurchaseManager {
    @JvmStatic
    fun showOffer(activity: Activity, source: String, theme: Int) = false
}
