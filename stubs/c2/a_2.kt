// Stand-in for the ad SDK's error: code, message, domain.
package c2

class a_2(@JvmField val a: Int, @JvmField val b: String, @JvmField val c: String)
