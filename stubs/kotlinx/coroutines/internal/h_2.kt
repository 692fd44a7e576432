// Stand-in for the coroutines library's linked-list node; a fresh node is an empty ring that serves as a queue head.
package kotlinx.coroutines.internal

open class h_2 {
    @Volatile
    @JvmField
    var next: h_2 = this

    @Volatile
    @JvmField
    var prev: h_2 = this

    fun m(): h_2 = prev

    fun h(node: h_2, next: h_2): Boolean = kotlin.synchronized(next) {
        if (this.next !== next) return false
        node.prev = this
        node.next = next
        next.prev = node
        this.next = node
        true
    }

    fun remove() {
        prev.next = next
        next.prev = prev
        next = this
        prev = this
    }
}
