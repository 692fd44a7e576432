// Stand-ins for obfuscated helpers: a_2.c is a linear blend, b_2.b starts a StringBuilder with an int appended.
package android.support.v4.media

object a_2 {
    @JvmStatic
    fun c(end: Float, start: Float, fraction: Float, base: Float) = (end - start) * fraction + base
}

object b_2 {
    @JvmStatic
    fun b(text: String, value: Int): StringBuilder = StringBuilder(text).append(value)
}
