// Stand-ins for the obfuscated expression types: b_2 is a value evaluated against a resolver c_2.
package fb

fun interface b_2<T> {
    fun a(resolver: c_2): T
}

interface c_2
