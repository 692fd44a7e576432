// Stand-in for a Yandex ads SDK obfuscated bundleable value, read from a bundle.
package com.yandex.mobile.ads.impl

import android.os.Bundle

class bb0(@JvmField val id: String?) : if_ {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle) = bb0(bundle.getString("id"))
    }
}
