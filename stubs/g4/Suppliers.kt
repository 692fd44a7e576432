// Stand-in for an obfuscated measurement piece: l1_2 supplies a value.
package g4

interface l1_2<T> {
    fun zza(): T
}
