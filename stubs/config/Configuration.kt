// Stand-in for the monetization SDK's configuration: the values stored under each key, else the key's default.
package config

open class Configuration(private val values: Map<String, String?>) {

    operator fun <T> get(key: ConfigKeys.Key<T>): T = values[key.a]?.let(key.parse) ?: key.default

    fun <E : Enum<E>> getEnum(key: ConfigKeys.Key<E>): E = get(key)
}
