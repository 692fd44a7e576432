/*
 * Holds one shared, mutable list of loggers, typed as Any.
 */
package sdk

object SdkConfig {
    @JvmField
    val loggers: MutableList<Any> = ArrayList()
}
