package app.tracking

class AppStateWatcher {
    fun interface Listener {
        fun onStateChanged(active: Boolean)
    }
}
