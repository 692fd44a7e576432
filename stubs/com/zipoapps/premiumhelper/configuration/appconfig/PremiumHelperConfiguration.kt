// Stand-in for the monetization SDK's app configuration and its builder (a_2).
package com.zipoapps.premiumhelper.configuration.appconfig

import android.app.Activity
import config.ConfigKeys

class PremiumHelperConfiguration(
    val mainActivityClass: Class<out Activity>,
    val introActivityClass: Class<out Activity>?,
    pushMessageListener: Any?,
    rateDialogLayout: Int,
    startLikeProLayouts: IntArray,
    relaunchListener: Any?,
    offerListener: Any?,
    relaunchPremiumLayouts: IntArray,
    relaunchOneTimeLayouts: IntArray,
    debug: Boolean,
    k: Boolean,
    skipLayoutChecks: Boolean,
    m: Boolean,
    val configMap: Map<String, String?>
) {
    class a_2(flags: Int) {
        var i: Class<out Activity>? = null
        var j: Class<out Activity>? = null
        val b = mutableMapOf<String, String?>()
        var d = IntArray(0)
        var g = IntArray(0)
        var h = IntArray(0)
        var k = false
        var l = false
        var m = false

        fun <T> a(key: ConfigKeys.Key<T>, value: T) {
            b[key.a] = value.toString()
        }
    }
}
