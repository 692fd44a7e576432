// Stand-in for an obfuscated function interface a_2 (value in, result out).
package x1

class v_2 {
    fun interface a_2<T, R> {
        fun apply(value: T): R
    }
}
