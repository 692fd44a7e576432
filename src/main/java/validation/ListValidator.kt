/*
 * Declares a check that accepts or rejects a whole list.
 */
package validation

interface ListValidator {
    fun isValid(value: List<*>): Boolean
}
