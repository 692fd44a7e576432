// Stand-in for the obfuscated listener set; a_2 is an event sent to one listener.
package com.applovin.exoplayer2.l

class p_2 {
    fun interface a_2<T> {
        fun invoke(listener: T)
    }
}
