// Stand-in for a Yandex ads SDK obfuscated value whose b_2 part is read from a bundle.
package com.yandex.mobile.ads.impl

import android.os.Bundle

class ya0 {
    class b_2(@JvmField val index: Int) : if_ {
        companion object {
            @JvmStatic
            fun b(bundle: Bundle) = b_2(bundle.getInt("index"))
        }
    }
}
