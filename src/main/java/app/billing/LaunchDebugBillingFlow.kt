/*
 * Builds a fake purchase for the offer's sku and pairs it with hand-written subscription details.
 * It then pushes the result down the path real purchases take: it stores the active-purchase flag
 * in prefs, refreshes billing.activePurchase and hands the wrappers to billing.updatePurchases. It
 * schedules registration and an acknowledge job, and finally emits an OK PurchasesUpdate on
 * billing.purchaseUpdates. The prefs write is made before checkActivePurchase() is called.
 */
package app.billing

import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.config.ConfigKeys
import app.premium.PremiumHelper
import app.premium.PurchaseOffer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.zipoapps.premiumhelper.AcknowledgePurchaseWorker

/**
 * Launches a debug billing flow with a fake purchase and debug offer details
 */
class LaunchDebugBillingFlow(
    private val billing: Billing,
    private val offer: PurchaseOffer
) {

    @Suppress("detekt.LongMethod")
    suspend fun run() {
        val purchase = BillingUtils.createDebugPurchase(this.billing.app, offer.sku)
        // Each purchase becomes a PurchaseWrapper. If SkuDetails rejects the JSON, details stay
        // null and createPurchaseDetails receives that null.
        val purchaseWrappers = listOf(purchase).map { pur ->
            var details: SkuDetails? = null
            try {
                // productId comes from the fake purchase's first sku, so the details match it. An
                // empty sku list throws here, and the catch below absorbs it.
                val json = """{
"title":"Debug offer",
"price":"",
"type":"subs",
"subscriptionPeriod":"P1Y",
"freeTrialPeriod":"P1W",
"description":"debug-offer",
"price_amount_micros":890000,
"price_currency_code":"USD",
"productId":"${pur.skus[0]}"
}"""
                details = SkuDetails(json)
            } catch (e: Exception) {
                // details stay null when the debug offer can't be built
            }
            PurchaseWrapper(
                pur,
                details,
                billing.createPurchaseDetails(pur, details)
            )
        }

        val sku: String = billing.remoteConfig.get(ConfigKeys.PREMIUM_SKU)
        val hasPurchase = BillingUtils.isSkuPurchased(this.billing.app, sku)
        // True when any wrapper exists or the configured premium sku is already recorded as
        // purchased.
        val hasActivePurchase = purchaseWrappers.isNotEmpty() || hasPurchase

        with(billing.prefs) {
            preferences.edit {
                putBoolean("has_active_purchase", hasActivePurchase)
            }
            billing.activePurchase.value = checkActivePurchase()
        }

        billing.updatePurchases(purchaseWrappers)

        // Registration and acknowledgement are scheduled only when wrappers exist.
        if (purchaseWrappers.isNotEmpty()) {
            with(billing.app) {
                PremiumHelper.instance.scheduler.scheduleRegister(true)

                val acknowledgeConstraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val request =
                    OneTimeWorkRequestBuilder<AcknowledgePurchaseWorker>()
                        .setConstraints(acknowledgeConstraints)
                        .build()
                // The job waits for a network connection. KEEP leaves an already queued
                // acknowledge job in place instead of adding another.
                WorkManager.getInstance(this)
                    .enqueueUniqueWork(
                        "AcknowledgePurchaseWorker",
                        ExistingWorkPolicy.KEEP,
                        request
                    )
            }
        }

        // Listeners receive an OK result with an empty debug message, the same shape as a
        // client-reported purchase.
        billing.purchaseUpdates.emit(
            PurchasesUpdate(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK)
                    .setDebugMessage("")
                    .build(),
                purchaseWrappers
            )
        )
    }
}
