/*
 * Converts the tokens of an android.util.JsonReader into plain Kotlin values. parseValue recurses
 * through objects and arrays, building insertion-ordered maps and lists. readElement swaps a JSON
 * null for JSONObject.NULL so its result is never null. parseArray reads one array, hands each
 * element to a caller's ObjectParser and wraps the results in an ImmutableList.
 */
package serialization

import android.util.JsonReader
import android.util.JsonToken
import model.ImmutableList
import org.json.JSONObject

object JsonTransform {
    interface ObjectParser {
        fun readValue(reader: JsonReader): Any?
    }

    // Reads the next JSON value: objects as maps, arrays as lists, numbers as Long or Double, null as null.
    @JvmStatic
    fun parseValue(reader: JsonReader): Any? {
        return when (reader.peek()) {
            JsonToken.BEGIN_OBJECT -> {
                val map = LinkedHashMap<String, Any?>()
                reader.beginObject()
                // A repeated key keeps its last value, since map assignment overwrites the earlier
                // one.
                while (reader.hasNext()) map[reader.nextName()] = parseValue(reader)
                reader.endObject()
                map
            }
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                reader.beginArray()
                while (reader.hasNext()) list.add(parseValue(reader))
                reader.endArray()
                list
            }
            // Numbers are read as text: 3 becomes Long 3, while 1.5 or 1e3 fail toLongOrNull and
            // become Double.
            JsonToken.NUMBER -> reader.nextString().let { it.toLongOrNull() ?: it.toDouble() }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> reader.nextString()
        }
    }

    // Like parseValue, with JSON null read as JSONObject.NULL.
    @JvmStatic
    fun readElement(reader: JsonReader): Any = parseValue(reader) ?: JSONObject.NULL

    @JvmStatic
    fun parseArray(reader: JsonReader, parser: ObjectParser): ImmutableList<Any?> {
        val items = ArrayList<Any?>()
        reader.beginArray()
        while (reader.hasNext()) items.add(parser.readValue(reader))
        reader.endArray()
        return ImmutableList.from(items)
    }
}
