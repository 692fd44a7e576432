// Stand-in for the monetization SDK's purchase-acknowledge job; the store is not reached here.
package com.zipoapps.premiumhelper

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class AcknowledgePurchaseWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = Result.success()
}
