// Stand-ins for obfuscated measurement suppliers: e6_2 supplies a value, g6_2/f6_2 memoize it, rb_2/na_2 hand out flag sets.
package com.google.android.gms.internal.measurement

import java.io.Serializable

fun interface e6_2 {
    fun zza(): Any?
}

class g6_2(delegate: e6_2) : e6_2 {
    @Volatile private var delegate: e6_2? = delegate
    @Volatile private var done = false
    private var value: Any? = null

    override fun zza(): Any? {
        if (!done) synchronized(this) {
            if (!done) {
                value = delegate!!.zza()
                done = true
                delegate = null
            }
        }
        return value
    }
}

class f6_2(private val delegate: e6_2) : e6_2, Serializable {
    @Volatile @Transient private var done = false
    @Transient private var value: Any? = null

    override fun zza(): Any? {
        if (!done) synchronized(this) {
            if (!done) {
                value = delegate.zza()
                done = true
            }
        }
        return value
    }
}

class h9_2
class i9_2

class FlagSet {
    fun k() = true
    fun K() = true
}

// Hands out one flag set, made on first use.
open class FlagSetHolder {
    private val flags = g6_2 { FlagSet() }
    fun zza() = flags.zza() as FlagSet
}

class rb_2 private constructor() : FlagSetHolder() {
    companion object {
        @JvmField
        val d_3 = rb_2()
    }
}

class na_2 private constructor() : FlagSetHolder() {
    companion object {
        @JvmField
        val d_3 = na_2()
    }
}
