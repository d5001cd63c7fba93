/*
 * Resends a GET without parameters once the token is refreshed; a failed refresh gives the handler
 * 401 and the message.
 */
package com.app.foodmandu.network

import android.content.Context
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams

/** After a token refresh, sends the plain GET of [url] to [handler]. */
class GetTokenCallback(val context: Context?, val handler: AsyncHttpResponseHandler, val url: String?) : FoodManduRestClient.AccessTokenListener {

    override fun onAccessTokenRefreshed() {
        // Sends empty RequestParams; a null url resolves to the bare API root.
        FoodManduRestClient.client.get(handler, RequestParams(), FoodManduRestClient.getAbsoluteUrl(url))
    }

    override fun onAccessTokenFailed(message: String) {
        handler.onFailure(401, message, Throwable(message))
    }
}
