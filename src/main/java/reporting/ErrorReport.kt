/*
 * Holds typed error reports; save appends the report to one shared, synchronized list.
 */
package reporting

import java.util.Collections

class ErrorReport(val throwable: Throwable?, val type: Type) {
    enum class Type { FensaTix }

    fun save() {
        saved.add(this)
    }

    companion object {
        @JvmField
        val saved: MutableList<ErrorReport> = Collections.synchronizedList(ArrayList())
    }
}
