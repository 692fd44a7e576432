// Stand-in for the coroutines library's undelivered-element exception.
package com.google.android.gms.internal.ads

class zv1(message: String, cause: Throwable) : RuntimeException(message, cause)
