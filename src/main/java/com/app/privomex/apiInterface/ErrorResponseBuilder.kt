package com.app.foodmandu.apiInterface

import com.google.gson.JsonElement
import com.google.gson.JsonParser

/** Turns a server error body into the message shown to the user. */
object ErrorResponseBuilder {

    private const val DEFAULT_MESSAGE = "Something went wrong. Please try again."

    private val MESSAGE_KEYS = listOf("message", "Message", "error_description", "errorMessage", "error", "errors")

    /**
     * The message of a JSON error body: its "message" (or "Message", "error_description",
     * "errorMessage", "error"), or the first entry of "errors". A body that is a JSON string is
     * that string; anything else gives the default message.
     */
    @JvmStatic
    fun buildMessage(body: String): String {
        val json = try {
            JsonParser.parseString(body)
        } catch (e: RuntimeException) {
            return DEFAULT_MESSAGE
        }
        return messageOf(json) ?: DEFAULT_MESSAGE
    }

    private fun messageOf(json: JsonElement?): String? {
        if (json == null || json.isJsonNull) return null
        if (json.isJsonPrimitive) return json.asString.takeIf { it.isNotBlank() }
        if (json.isJsonArray) return json.asJsonArray.firstNotNullOfOrNull { messageOf(it) }
        val fields = json.asJsonObject
        for (key in MESSAGE_KEYS) {
            val value = fields.get(key) ?: continue
            if (value.isJsonObject) {
                // {"errors": {"Email": ["is taken"]}} gives the first field's first message.
                val first = value.asJsonObject.entrySet().firstOrNull()?.value
                messageOf(first)?.let { return it }
            } else {
                messageOf(value)?.let { return it }
            }
        }
        return null
    }
}
