// Stand-ins for the obfuscated div model classes that the div-tree and text-style helpers read.
package pb

open class b0_2(val id: String? = null)

class e_2(private val base: b0_2) {
    fun a(): b0_2 = base
}

class p0_2(id: String?, @JvmField val r: List<e_2>) : b0_2(id)
class y1_2(id: String?, @JvmField val s: List<e_2>) : b0_2(id)
class v0_2(id: String?, @JvmField val h: String?) : b0_2(id)
class a2_2(id: String? = null) : b0_2(id)
class a4_2(id: String? = null) : b0_2(id)
class b5_2(id: String? = null) : b0_2(id)
class r4_2(id: String? = null) : b0_2(id)
class u1_2(id: String? = null) : b0_2(id)
class v4_2(id: String? = null) : b0_2(id)
class w1_2(id: String? = null) : b0_2(id)
class w2_2(id: String? = null) : b0_2(id)

class x0_2(@JvmField val b: List<State>) {
    class State(@JvmField val a_5: e_2?, @JvmField val b: Int)
}

enum class k4_2 { DP, SP, PX }

enum class FontWeight { LIGHT, MEDIUM, REGULAR, BOLD }

class Dimension(@JvmField val a: fb.b_2<k4_2>, @JvmField val b: fb.b_2<Double>)

class Point(@JvmField val a_5: Dimension, @JvmField val b: Dimension)

class n4_2 {
    class e_2(
        @JvmField val a_5: fb.b_2<Long>,
        @JvmField val b_4: fb.b_2<k4_2>,
        @JvmField val c_5: fb.b_2<FontWeight>,
        @JvmField val d: Point?,
        @JvmField val e: fb.b_2<Int>
    )
}
