// Stand-ins for the obfuscated in-app review service binding: a_2 holds the service descriptor, u0_2 proxies a remote binder.
package m5

import android.os.IBinder
import android.os.IInterface

interface j_2 {
    fun a(binder: IBinder?): Any?
}

interface b_2 : IInterface

object a_2 {
    @JvmField
    val c = "com.google.android.play.core.inappreview.protocol.IInAppReviewService"
}

class u0_2(private val binder: IBinder) : b_2 {
    override fun asBinder(): IBinder = binder
}
