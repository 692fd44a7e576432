// Stand-ins for obfuscated collection helpers: o_2 supplies a value, n_2 is a hash map.
package j7

interface o_2<T> {
    fun c(): T
}

class n_2<K, V> : HashMap<K, V>()
