package persistence

interface EventStore {
    interface Function {
        fun apply(input: Any?): Any?
    }
}
