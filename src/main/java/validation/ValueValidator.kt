/*
 * Declares a check that accepts or rejects a single non-null value.
 */
package validation

interface ValueValidator {
    fun validateValue(value: Any): Boolean
}
