// Stand-in for the obfuscated date-time value: c is the UTC timestamp in ms, d the time zone offset in minutes.
package za

class b_2(@JvmField val c: Long, @JvmField val d: Int)
