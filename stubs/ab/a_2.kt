// Stand-in for the obfuscated typeface provider interface that a div host hands in.
package ab

import android.graphics.Typeface

interface a_2 {
    fun getLight(): Typeface?
    fun getMedium(): Typeface?
    fun getRegular(): Typeface?
    fun getBold(): Typeface?
}
