package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import config.Configuration
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import preferences.PreferencesProvider

/**
 * The app's purchase state: the stored active-purchase flag, the known purchases and the stream of
 * purchase updates.
 */
class Billing(val app: Context, val remoteConfig: Configuration) {
    val prefs = PreferencesProvider.get(app)
    val activePurchase = MutableStateFlow(prefs.checkActivePurchase())
    val purchases = MutableStateFlow(emptyList<PurchaseWrapper>())
    val purchaseUpdates = MutableSharedFlow<PurchasesUpdate>()

    fun updatePurchases(list: List<PurchaseWrapper>) {
        purchases.value = list
    }

    fun createPurchaseDetails(purchase: Purchase, details: SkuDetails?): String = when {
        purchase.purchaseState == Purchase.PurchaseState.PENDING -> "pending"
        details == null || details.type != BillingClient.SkuType.SUBS -> "purchased"
        details.freeTrialPeriod.isEmpty() -> "subscribed"
        else -> "trial"
    }

    suspend fun queryPurchases(client: BillingClient, type: String): List<PurchaseWrapper> =
        suspendCancellableCoroutine { cont ->
            client.queryPurchasesAsync(type) { _, list ->
                cont.resume(list.map { PurchaseWrapper(it, null, createPurchaseDetails(it, null)) })
            }
        }
}

fun PreferencesProvider.checkActivePurchase(): Boolean = preferences.getBoolean("has_active_purchase", false)
