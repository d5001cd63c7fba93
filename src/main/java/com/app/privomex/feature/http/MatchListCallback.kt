/*
 * Reads the match list answer with Gson's JsonParser and always hands the listener a JsonArray. A
 * body that does not parse and an HTTP failure both end in onMatchListFailed.
 */
package com.app.foodmandu.feature.http

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.google.gson.JsonArray
import com.google.gson.JsonParser

/** Receives today's World Cup matches (GET WC2018/GetTodaysMatchList) for [listener]. */
class MatchListCallback(private val listener: WorldCupHttpService.MatchListListener) : AsyncHttpResponseHandler() {

    override fun onSuccess(responseBody: ByteArray, statusCode: Int) {
        val json = try {
            JsonParser.parseString(String(responseBody))
        } catch (e: Exception) {
            listener.onMatchListFailed(e.message ?: "The match list could not be read.")
            return
        }
        // The list is the answer itself, or the first list inside it.
        val matches = when {
            json.isJsonArray -> json.asJsonArray
            // The first member holding an array, in the object's member order; e.g.
            // {"status":1,"data":[...]} gives the data array.
            json.isJsonObject -> json.asJsonObject.entrySet().firstOrNull { it.value.isJsonArray }?.value?.asJsonArray
            else -> null
        }
        // A bare value, or an object with no array member, still counts as loaded, as an empty
        // list.
        listener.onMatchListLoaded(matches ?: JsonArray())
    }

    override fun onFailure(statusCode: Int, message: String, error: Throwable) {
        listener.onMatchListFailed(message)
    }
}
