package model

// A read-only copy of the given elements.
class ImmutableList<E> private constructor(private val items: List<E>) : List<E> by items {
    override fun equals(other: Any?) = items == other
    override fun hashCode() = items.hashCode()

    companion object {
        @JvmStatic
        fun <E> from(items: List<E>) = ImmutableList(ArrayList(items))
    }
}
