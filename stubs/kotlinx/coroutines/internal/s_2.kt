// Stand-in for coroutines' internal Symbol: a named marker value.
package kotlinx.coroutines.internal

class s_2(@JvmField val symbol: String) {
    override fun toString() = "<$symbol>"
}
