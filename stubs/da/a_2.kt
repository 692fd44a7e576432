// Stand-in for the obfuscated size and typeface helpers: dp/sp to px from DisplayMetrics.
package da

import android.graphics.Typeface
import android.util.DisplayMetrics
import kotlin.math.roundToInt
import pb.Dimension
import pb.FontWeight
import pb.k4_2

object a_2 {
    @JvmStatic
    fun l(dp: Int, metrics: DisplayMetrics): Int = (dp * metrics.density).roundToInt()

    @JvmStatic
    fun z(sp: Int, metrics: DisplayMetrics): Int = (sp * metrics.scaledDensity).roundToInt()

    @JvmStatic
    fun t(weight: FontWeight, provider: ab.a_2): Typeface? = when (weight) {
        FontWeight.LIGHT -> provider.getLight()
        FontWeight.MEDIUM -> provider.getMedium()
        FontWeight.REGULAR -> provider.getRegular()
        FontWeight.BOLD -> provider.getBold()
    }

    @JvmStatic
    fun F(dimension: Dimension, metrics: DisplayMetrics, resolver: fb.c_2): Float {
        val value = dimension.b.a(resolver).toFloat()
        return when (dimension.a.a(resolver)) {
            k4_2.DP -> value * metrics.density
            k4_2.SP -> value * metrics.scaledDensity
            k4_2.PX -> value
        }
    }
}
