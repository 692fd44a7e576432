/*
 * Records objects for which an exception was reported, and builds and saves a report while
 * reporting is enabled. Nothing happens until enabled is set to true.
 */
package fensatix

import java.util.Collections
import java.util.WeakHashMap
import reporting.ErrorReport
import reporting.ThrowableAnalyzer
import sdk.SdkConfig
import sdk.SdkState

object ExceptionTracker {

    /**
     * Backed by a WeakHashMap, so entries disappear once their object is otherwise unreachable.
     */
    @JvmField
    val ignoredObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled = false

    @JvmStatic
    fun track(obj: Any, throwable: Throwable?) {
        if (!enabled) return
        // The object is recorded even when SdkState reporting is off, so isIgnored returns true
        // for it.
        ignoredObjects.add(obj)
        val errorLoggers = SdkConfig.loggers
        if (SdkState.isReportingEnabled()) {
            ThrowableAnalyzer.analyze(throwable)
            ErrorReport(throwable, ErrorReport.Type.FensaTix).save()
        }
    }

    @JvmStatic
    fun isIgnored(obj: Any) = ignoredObjects.contains(obj)
}
