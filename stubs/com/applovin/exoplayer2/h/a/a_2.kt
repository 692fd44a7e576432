// Stand-in for the obfuscated ad playback state; a_3 is an ad group read from a bundle.
package com.applovin.exoplayer2.h.a

import android.os.Bundle
import com.applovin.exoplayer2.g_2

class a_2 {
    class a_3(@JvmField val timeUs: Long, @JvmField val count: Int) : g_2 {
        companion object {
            @JvmStatic
            fun b(bundle: Bundle?) = a_3(bundle?.getLong("timeUs") ?: 0L, bundle?.getInt("count", -1) ?: -1)
        }
    }
}
