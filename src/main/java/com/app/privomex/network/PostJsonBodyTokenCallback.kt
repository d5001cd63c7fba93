/*
 * Resends the cancel-tip reasons as a JSON POST once the token is refreshed. It goes through the
 * client's Retrofit api instead of its form post; a failed refresh gives the handler 401.
 */
package com.app.foodmandu.network

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.PostJsonResponseCallback
import com.app.foodmandu.util.Util
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** After a token refresh, posts [payload] as JSON to the cancel-tip reasons for [handler]. */
class PostJsonBodyTokenCallback(val handler: AsyncHttpResponseHandler, val payload: Any?) : FoodManduRestClient.AccessTokenListener {

    override fun onAccessTokenRefreshed() {
        val client = FoodManduRestClient.client
        // Gson writes the payload as it is, so a null payload becomes the body "null".
        val body = GsonBuilder().create().toJson(payload).toRequestBody("application/json".toMediaType())
        // The header is built after the refresh, so it carries the new token. If the call is null,
        // nothing is enqueued.
        client.api.postJsonContentJson(Util.getTokenType() + " " + Util.getAccessToken(),
            FoodManduRestClient.getAbsoluteUrl("v2/order/UpdateCancelTipReasons"), body)
            ?.enqueue(PostJsonResponseCallback(handler, client))
    }

    override fun onAccessTokenFailed(message: String) {
        handler.onFailure(401, message, Throwable(message))
    }
}
