// Stand-ins for the obfuscated validator interfaces: w_2 checks a value, k_2 a list.
package eb

interface w_2<T> {
    fun c(value: T): Boolean
}

interface k_2<T> {
    fun isValid(list: List<T>): Boolean
}
