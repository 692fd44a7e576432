// Stand-in for the obfuscated library version component; a_2 extracts a version string from a context.
package e7

import android.content.Context

class g_2 {
    fun interface a_2 {
        fun a(context: Context): String
    }
}
