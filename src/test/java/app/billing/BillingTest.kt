package app.billing

import android.app.Activity
import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.premium.PurchaseOffer
import com.android.billingclient.api.*
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineStart.UNDISPATCHED
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import premium.PremiumHelper

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * This is lazy so only tests that touch billing build it, and only after setup such as the
     * WorkManager initialization.
     */
    private val billing by lazy { Billing(app, PremiumHelper.getInstance().configuration) }

    @Test
    fun debugFlowStoresThePurchaseEnqueuesTheAcknowledgeAndEmitsAnUpdate() = runBlocking<Unit> {
        // WorkManager is set up by hand here so the flow can enqueue its acknowledge work.
        WorkManager.initialize(app, Configuration.Builder().build())
        // UNDISPATCHED starts collecting at once, so the update emitted during run is not missed.
        val update = async(start = UNDISPATCHED) { billing.purchaseUpdates.first() }
        LaunchDebugBillingFlow(billing, PurchaseOffer("premium_year")).run()
        val wrapper = billing.purchases.value.single()
        assertEquals(listOf("premium_year"), wrapper.purchase.skus)
        assertEquals("premium_year", wrapper.skuDetails!!.sku)
        assertEquals("trial", wrapper.status)
        assertTrue(billing.activePurchase.value)
        assertEquals(BillingClient.BillingResponseCode.OK, update.await().billingResult.responseCode)
        assertEquals(listOf(wrapper), update.await().purchases)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AcknowledgePurchaseWorker").get()
        // One unique work under this name means the acknowledge was enqueued once.
        assertEquals(1, work.size)

        LaunchDebugBillingFlow(billing, PurchaseOffer("")).run()
        // A run with a blank offer id leaves a single stored purchase, now without sku details.
        assertNull(billing.purchases.value.single().skuDetails)
    }

    @Test
    fun queryActivePurchasesListsInAppBeforeSubscriptions() = runBlocking<Unit> {
        // Each purchase type answers with one debug purchase whose sku is the type plus _sku, so
        // the order of skus shows the order of the queries.
        val client = object : FakeClient() {
            override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) =
                listener.onQueryPurchasesResponse(BillingResult(), listOf(BillingUtils.createDebugPurchase(app, type + "_sku")))
        }
        val result = QueryActivePurchases(billing, client).run()
        assertEquals(listOf("inapp_sku", "subs_sku"), result.map { it.purchase.skus.single() })
    }

    @Test
    fun zipFilesTaskZipsTheLogFiles() {
        File(folder.root, "a.log").writeText("one")
        // b.LOG is written as a control: only a.log reaches the zip, so the filter's extension
        // match is case-sensitive.
        File(folder.root, "b.LOG").writeText("two")
        val zip = File(folder.root, "logs.zip")
        ZipFilesTask(zip.path, folder.root.listFiles(LogFileFilter())!!.map { it.path }).run()
        ZipFile(zip).use {
            // Entries are stored under bare file names, not the full paths the task receives.
            assertEquals(listOf("a.log"), it.entries().toList().map { entry -> entry.name })
            assertEquals("one", it.getInputStream(it.getEntry("a.log")).reader().readText())
        }
    }

    private abstract class FakeClient : BillingClient() {
        override fun getConnectionState() = TODO()
        override fun isFeatureSupported(feature: String) = TODO()
        override fun launchBillingFlow(a: Activity, p: BillingFlowParams) = TODO()
        override fun queryPurchases(type: String) = TODO()
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = TODO()
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = TODO()
        override fun endConnection() = TODO()
        override fun launchPriceChangeConfirmationFlow(a: Activity, p: PriceChangeFlowParams, l: PriceChangeConfirmationListener) = TODO()
        override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = TODO()
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = TODO()
        override fun startConnection(l: BillingClientStateListener) = TODO()
        override fun isReady() = TODO()
    }
}
