/*
 * Copies an array into a new, resizable ArrayList.
 */
package utils

object CollectionsUtils {
    @JvmStatic
    fun <T> toList(array: Array<T>): List<T> = ArrayList(array.asList())
}
