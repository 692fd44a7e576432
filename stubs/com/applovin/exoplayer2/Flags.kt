// Stand-ins for the obfuscated codec feature flags that FilterChain holds: enabled for a positive level.
package com.applovin.exoplayer2

import app.mainthread.FeatureFlag

class g0_2(@JvmField val c: Int) : FeatureFlag {
    override fun isEnabled() = c > 0
}

class h0_2(@JvmField val c: Int) : FeatureFlag {
    override fun isEnabled() = c > 0
}
