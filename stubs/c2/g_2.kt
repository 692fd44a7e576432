// Stand-in for the ad SDK's loaded ad: its unit id and the response info naming the network.
package c2

open class g_2(val adUnitId: String, val responseInfo: ResponseInfo?) {
    class ResponseInfo(private val network: String?) {
        fun a(): String? = network
    }
}
