// Stand-in for the obfuscated text style value: size in px, typeface, shadow offset in px and color.
package ra

import android.graphics.Typeface

data class b_2(val a: Float, val b: Typeface?, val c: Float, val d: Float, val e: Int)
