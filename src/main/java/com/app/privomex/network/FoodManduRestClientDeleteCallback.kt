/*
 * Resends a DELETE once GetAccessTokenTask reports a new token, or fails the handler.
 */
package com.app.foodmandu.network

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.DeleteCallback
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.util.Util

/** After a token refresh, sends the DELETE of [url] with [params] for [handler]. */
class FoodManduRestClientDeleteCallback(val handler: AsyncHttpResponseHandler, val params: RequestParams, val url: String) : FoodManduRestClient.AccessTokenListener {

    override fun onAccessTokenRefreshed() {
        val client = FoodManduRestClient.client
        // The Authorization value is read after the refresh, so it carries the new token. When
        // delete returns no call, enqueue is skipped.
        client.api.delete(Util.getTokenType() + " " + Util.getAccessToken(), FoodManduRestClient.getAbsoluteUrl(url), params.urlParams)
            ?.enqueue(DeleteCallback(handler, client))
    }

    override fun onAccessTokenFailed(message: String) {
        // A failed refresh reaches the handler as status 401 with the refresh's message.
        handler.onFailure(401, message, Throwable(message))
    }
}
