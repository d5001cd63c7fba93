// Stand-in for the chat SDK (not served): Gson deserializers of server messages and times. Each reads
// the JSON with a plain Gson, which has no adapter for the type and so does not call back here.
package com.synevik.library.repository.remote.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.time.TimeData
import java.lang.reflect.Type

class NMessageItemDeserializer : JsonDeserializer<NMessage> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NMessage =
        Gson().fromJson(json, NMessage::class.java)
}

class TimeDataDeserializer : JsonDeserializer<TimeData> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TimeData =
        Gson().fromJson(json, TimeData::class.java)
}
