package model

// A binary image loaded in the crashed process; uuid is optional.
data class ModuleInfo(val name: String, val size: Long, val uuid: String?, val baseAddress: Long) {
    class Builder {
        var name: String? = null
        var size: Long? = null
        var uuid: String? = null
        var baseAddress: Long? = null

        fun build(): ModuleInfo {
            var missing = if (name == null) " name" else ""
            if (size == null) missing += " size"
            if (baseAddress == null) missing += " baseAddress"
            check(missing.isEmpty()) { "Missing required properties:$missing" }
            return ModuleInfo(name!!, size!!, uuid, baseAddress!!)
        }
    }
}
