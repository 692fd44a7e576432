// Stand-ins for the obfuscated in-app review service binding: u0_2 proxies a remote binder.
package m5

import android.os.IBinder
import android.os.IInterface

interface j_2 {
    fun a(binder: IBinder?): Any?
}

interface b_2 : IInterface

class u0_2(private val binder: IBinder) : b_2 {
    override fun asBinder(): IBinder = binder
}
