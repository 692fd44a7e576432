package app.tracking

import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

// Sessions that receive the date the app last became active.
class SessionRegistry {
    fun interface Publisher {
        fun publishDate(date: Date?)
    }

    class Session(val publisher: Publisher)

    private val sessions = CopyOnWriteArrayList<Session>()

    fun getSessions(): List<Session> = sessions

    fun register(session: Session) {
        sessions.add(session)
        ActivityDateTracker.DEFAULT.hasListeners = true
    }

    companion object {
        @JvmField
        val instance = SessionRegistry()
    }
}
