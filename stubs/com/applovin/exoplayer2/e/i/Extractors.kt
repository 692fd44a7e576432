// Stand-ins for obfuscated extractors; each factory method gives a fresh one.
package com.applovin.exoplayer2.e.i

import com.applovin.exoplayer2.e.h_2

class a_2 : h_2 {
    companion object {
        @JvmStatic
        fun b(): Array<h_2> = arrayOf(a_2())
    }
}

class ac_2 : h_2 {
    companion object {
        @JvmStatic
        fun e(): Array<h_2> = arrayOf(ac_2())
    }
}

class c_2 : h_2 {
    companion object {
        @JvmStatic
        fun b(): Array<h_2> = arrayOf(c_2())
    }
}

class e_2 : h_2 {
    companion object {
        @JvmStatic
        fun b(): Array<h_2> = arrayOf(e_2())
    }
}

class w_2 : h_2 {
    companion object {
        @JvmStatic
        fun b(): Array<h_2> = arrayOf(w_2())
    }
}
