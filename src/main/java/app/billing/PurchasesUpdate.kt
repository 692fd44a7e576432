package app.billing

import com.android.billingclient.api.BillingResult

data class PurchasesUpdate(val billingResult: BillingResult, val purchases: List<PurchaseWrapper>)
