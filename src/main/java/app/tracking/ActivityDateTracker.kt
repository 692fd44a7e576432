/*
 * Records the moment the app turns active and, when hasListeners is set, pushes a copy of that
 * time to each session's publisher in SessionRegistry.
 */
package app.tracking

import java.util.Date

class ActivityDateTracker(
    val provider: AppStateWatcher
) : AppStateWatcher.Listener {
    val lock = Any()

    var lastDate: Date? = null
    var hasListeners: Boolean = false

    var lastState: Boolean = false

    override fun onStateChanged(active: Boolean) {
        // Only an inactive-to-active transition counts; repeated active events are ignored because
        // lastState is updated on every call.
        if (!lastState && active) {
            val now = Date()
            val previous = lastDate
            if (previous == null || now.after(previous)) {
                lastDate = now
                if (hasListeners) {
                    SessionRegistry.instance.getSessions().forEach {
                        // Cloning gives each publisher its own Date, so receivers cannot alter
                        // lastDate.
                        it.publisher.publishDate(lastDate?.clone() as? Date)
                    }
                }
            }
        }
        lastState = active
    }

    companion object {
        val DEFAULT = ActivityDateTracker(AppStateWatcher())
    }
}
