// Stand-in for a Yandex ads SDK obfuscated helper: i() runs the deferred actions in a set.
package com.yandex.mobile.ads.impl

object le1 {
    @JvmStatic
    fun i(actions: Set<*>) = actions.forEach { (it as? Runnable)?.run() }
}
