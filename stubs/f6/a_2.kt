// Stand-in for the obfuscated JSON reader: a_3 parses one element, a() reads one JSON value.
package f6

import android.util.JsonReader
import serialization.JsonTransform

object a_2 {
    fun interface a_3<T> {
        fun a(reader: JsonReader): T
    }

    @JvmStatic
    fun a(reader: JsonReader): Any = JsonTransform.readElement(reader)
}
