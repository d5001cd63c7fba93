/*
 * Resends a form POST once the token is refreshed; a failed refresh gives the handler 401 and the
 * refresh's message.
 */
package com.app.foodmandu.network

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams

/** After a token refresh, posts [params] form-encoded to [url] for [handler]. */
class FoodManduRestClientPostCallback(val handler: AsyncHttpResponseHandler, val params: RequestParams, val url: String) : FoodManduRestClient.AccessTokenListener {

    override fun onAccessTokenRefreshed() {
        // The third argument is an empty content type, unlike the "application/json" that
        // PostJsonTokenCallback passes.
        FoodManduRestClient.client.post(FoodManduRestClient.getAbsoluteUrl(url), params, "", handler)
    }

    override fun onAccessTokenFailed(message: String) {
        handler.onFailure(401, message, Throwable(message))
    }
}
