package serialization

import android.util.JsonReader
import model.ImmutableList
import org.json.JSONObject

object JsonTransform {
    interface ObjectParser {
        fun readValue(reader: JsonReader): Any
    }

    // Like json.JsonTransform.parseValue, with JSON null read as JSONObject.NULL.
    @JvmStatic
    fun readElement(reader: JsonReader): Any = json.JsonTransform.parseValue(reader) ?: JSONObject.NULL

    @JvmStatic
    fun <T> parseArray(reader: JsonReader, parser: f6.a_2.a_3<T>): ImmutableList<T> {
        val items = ArrayList<T>()
        reader.beginArray()
        while (reader.hasNext()) items.add(parser.a(reader))
        reader.endArray()
        return ImmutableList.from(items)
    }
}
