/*
 * Starts the in-app and subscription queries concurrently and returns them concatenated, in-app
 * first. Under coroutineScope, a failure in either query cancels the other and is rethrown.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Queries currently active user purchases using the Google Billing API
 */
class QueryActivePurchases(private val billing: Billing, private val client: BillingClient) {

    suspend fun run(): List<PurchaseWrapper> = coroutineScope {
        val inApp = async {
            billing.queryPurchases(client, BillingClient.SkuType.INAPP)
        }

        val subs = async {
            billing.queryPurchases(client, BillingClient.SkuType.SUBS)
        }

        inApp.await() + subs.await()
    }
}
