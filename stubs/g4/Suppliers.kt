// Stand-ins for obfuscated measurement pieces: l1_2 supplies a value, o1_2 is a holder whose field a is read to load it.
package g4

interface l1_2<T> {
    fun zza_3(): T
}

object o1_2 {
    @JvmField
    val a = Any()
}
