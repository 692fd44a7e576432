// Stand-in for the coroutines library's undelivered-element helper: runs the handler and collects its failure.
package com.android.billingclient.api

import com.google.android.gms.internal.ads.zv1

object m0_2 {
    @JvmStatic
    fun <E> h(onUndelivered: (E) -> Unit, element: E, prevException: zv1?): zv1? {
        try {
            onUndelivered(element)
        } catch (e: Throwable) {
            if (prevException == null) return zv1("Exception in undelivered element handler for $element", e)
            prevException.addSuppressed(e)
        }
        return prevException
    }
}
