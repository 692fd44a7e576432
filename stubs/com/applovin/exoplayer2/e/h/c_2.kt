// Stand-in for an obfuscated extractor; b() gives a fresh one.
package com.applovin.exoplayer2.e.h

import com.applovin.exoplayer2.e.h_2

class c_2 : h_2 {
    companion object {
        @JvmStatic
        fun b(): Array<h_2> = arrayOf(c_2())
    }
}
