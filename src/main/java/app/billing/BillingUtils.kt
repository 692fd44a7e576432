package app.billing

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.Purchase
import org.json.JSONObject

object BillingUtils {
    // A purchase of [sku] in the store's own JSON form, made on the device for debugging
    fun createDebugPurchase(context: Context, sku: String): Purchase {
        val time = System.currentTimeMillis()
        val json = JSONObject()
            .put("orderId", "debug.$time")
            .put("packageName", context.packageName)
            .put("productId", sku)
            .put("purchaseTime", time)
            .put("purchaseState", 0)
            .put("purchaseToken", "debug-purchase-$time")
            .put("acknowledged", false)
        return Purchase(json.toString(), "")
    }

    // The store is not reachable here, so no sku counts as purchased
    @Suppress("UNUSED_PARAMETER")
    fun isSkuPurchased(context: Context, sku: String): Boolean = false

    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
