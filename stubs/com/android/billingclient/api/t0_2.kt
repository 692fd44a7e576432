// Stand-in for the obfuscated result helper: c wraps an exception in a failed kotlin.Result.
package com.android.billingclient.api

object t0_2 {
    @JvmStatic
    fun c(exception: Throwable): Any = Result.failure<Any?>(exception)
}
