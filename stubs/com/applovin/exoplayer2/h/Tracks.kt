// Stand-ins for the obfuscated track group (ac_2) and track group array (ad_2), read from bundles.
package com.applovin.exoplayer2.h

import android.os.Bundle
import com.applovin.exoplayer2.g_2

class ac_2(@JvmField val ids: List<String>) : g_2 {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle) = ac_2(bundle.getStringArrayList("ids").orEmpty())
    }
}

class ad_2(@JvmField val groups: List<ac_2>) : g_2 {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle) = ad_2(bundle.getParcelableArrayList<Bundle>("groups").orEmpty().map { ac_2.b(it) })
    }
}
