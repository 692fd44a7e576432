package model

// One thread of a crash report: its name, importance and stack frames.
data class ThreadInfo(val name: String, val importance: Int, val frames: ImmutableList<*>)
