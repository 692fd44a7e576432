/*
 * Plain JUnit tests for memoizing providers, the activity date tracker and exception tracking. The
 * global switches ExceptionTracker.enabled and SdkState.reportingEnabled are changed inside try
 * and reset in finally, and the shared ErrorReport.saved list is cleared there too. That way a
 * failed assertion leaves no state behind for later tests.
 */
package app.di

import app.mainthread.DefaultSettings
import app.mainthread.FeatureFlag
import app.mainthread.FilterChain
import app.mainthread.SingletonProvider
import app.tracking.ActivityDateTracker
import app.tracking.AppStateWatcher
import app.tracking.SessionRegistry
import com.yandex.metrica.identifiers.impl.GoogleProvider
import com.yandex.metrica.identifiers.impl.HuaweiProvider
import com.yandex.metrica.identifiers.impl.IdentifierProviders
import com.yandex.metrica.identifiers.impl.YandexProvider
import fensatix.ExceptionTracker
import inject.Provider
import java.util.Date
import org.junit.Assert.*
import org.junit.Test
import reporting.ErrorReport
import sdk.SdkState

class ProvidersAndTrackersTest {
    @Test
    fun providersMemoizeShareAndDetectCycles() {
        var calls = 0
        val provider = DoubleCheckProvider.of(Provider { ++calls })
        // The second get returns the cached 1 without a new call, and wrapping a
        // DoubleCheckProvider again returns the same object.
        assertTrue(provider.get() == 1 && provider.get() == 1 && DoubleCheckProvider.of(provider) === provider)
        lateinit var cyclic: Provider<Any>
        // calls is 1 by now, so the first evaluation re-enters cyclic.get, and that re-entry must
        // end in the circular dependency error.
        cyclic = DoubleCheckProvider.of(Provider { if (calls++ == 1) cyclic.get(); Any() })
        assertTrue(assertThrows(IllegalStateException::class.java) { cyclic.get() }.message!!.contains("circular dependency"))

        val value = Any()
        assertSame(value, InstanceProvider.of(value).get())
        assertThrows(NullPointerException::class.java) { InstanceProvider.of(null) }
        val settings = SingletonProvider.SingletonHolder.INSTANCE.get()
        // Each get on the holder returns a new DefaultSettings rather than one shared instance.
        assertTrue(settings is DefaultSettings && settings !== SingletonProvider.SingletonHolder.INSTANCE.get())
        val chain = FilterChain(7)
        assertEquals(List(3) { FeatureFlag.Defaults.secondaryCodec } + FeatureFlag.Defaults.primaryCodec,
            listOf(chain.primaryFilter, chain.secondaryFilter, chain.tertiaryFilter, chain.quaternaryFilter))
    }

    @Test
    fun publishesTheDateOnlyWhenTheAppBecomesActive() {
        val published = mutableListOf<Date?>()
        SessionRegistry.instance.register(SessionRegistry.Session { published.add(it) })
        assertTrue(ActivityDateTracker.DEFAULT.hasListeners)
        val quiet = ActivityDateTracker(AppStateWatcher())
        quiet.onStateChanged(true)
        // Without listeners the tracker still records the date but publishes nothing.
        assertTrue(quiet.lastDate != null && published.isEmpty())
        val tracker = ActivityDateTracker(AppStateWatcher()).apply { hasListeners = true }
        tracker.onStateChanged(false)
        assertNull(tracker.lastDate)
        tracker.onStateChanged(true)
        tracker.onStateChanged(true)
        // The second active call publishes nothing more, so only a change to active publishes, and
        // what it publishes is a copy of lastDate.
        assertEquals(listOf(tracker.lastDate), published)
        assertNotSame(tracker.lastDate, published[0])
    }

    @Test
    fun exceptionsAreIgnoredAndReportedOnlyWhenEnabled() {
        val error = IllegalStateException("boom")
        val first = Any()
        ExceptionTracker.track(first, error)
        assertFalse(ExceptionTracker.isIgnored(first))
        try {
            ExceptionTracker.enabled = true
            ExceptionTracker.track(first, error)
            // Enabled tracking marks the object ignored, but with reporting off no report is
            // saved.
            assertTrue(ExceptionTracker.isIgnored(first) && ErrorReport.saved.isEmpty())
            SdkState.reportingEnabled = true
            ExceptionTracker.track(Any(), error)
            // With both flags on, tracking a new object saves exactly one report holding the same
            // throwable.
            assertSame(error, ErrorReport.saved.single().throwable)
        } finally {
            ExceptionTracker.enabled = false
            SdkState.reportingEnabled = false
            ErrorReport.saved.clear()
        }
        assertEquals(listOf("google" to GoogleProvider::class.java, "huawei" to HuaweiProvider::class.java, "yandex" to YandexProvider::class.java),
            IdentifierProviders().providers.map { (key, provider) -> key to provider!!.javaClass })
    }
}
