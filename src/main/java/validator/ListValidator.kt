package validator

interface ListValidator {
    fun isValid(list: List<*>): Boolean
}
