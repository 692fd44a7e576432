package adbase

open class AdErrorInfo(val code: Int, val message: String, val domain: String)
