package validator

interface ValueValidator {
    fun isValid(value: Any?): Boolean
}
