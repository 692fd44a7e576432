package app.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

data class PurchaseWrapper(val purchase: Purchase, val skuDetails: SkuDetails?, val status: String)
