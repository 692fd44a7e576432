// Stand-in for the obfuscated player interface and its event listener b_2.
package com.applovin.exoplayer2

interface an {
    fun interface b_2 {
        fun b()
    }
}
