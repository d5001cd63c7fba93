// Stand-in for the chat SDK (not served): a Gson factory that writes enum constants as their lower-case names and reads them back.
package com.synevik.library.utils.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Locale

class LowercaseEnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (!rawType.isEnum) return null
        val byName = HashMap<String, T>()
        for (constant in rawType.enumConstants) {
            @Suppress("UNCHECKED_CAST")
            byName[lowercase(constant as Any)] = constant as T
        }
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) out.nullValue() else out.value(lowercase(value as Any))
            }

            override fun read(reader: JsonReader): T? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                // An unknown name reads as null.
                return byName[reader.nextString()]
            }
        }
    }

    private fun lowercase(constant: Any): String = constant.toString().lowercase(Locale.US)
}
