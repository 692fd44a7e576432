/*
 * Holds a global flag saying whether reporting is on, with a getter.
 */
package sdk

object SdkState {
    @JvmField
    var reportingEnabled = false

    @JvmStatic
    fun isReportingEnabled() = reportingEnabled
}
