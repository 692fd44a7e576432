// Stand-in for the monetization SDK's startup tracker: keeps the start time it is given.
package com.zipoapps.premiumhelper.performance

class StartupPerformanceTracker {
    val c: StartupData? = StartupData()

    class StartupData {
        var phStartTimestamp = 0L
    }

    object a_2 {
        private val tracker = StartupPerformanceTracker()

        fun a() = tracker
    }
}
