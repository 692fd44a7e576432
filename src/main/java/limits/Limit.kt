package limits

interface Limit {
    interface Provider {
        fun limit(): Int
    }
}
