package com.app.foodmandu.network

import android.content.Context
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams

/** After a token refresh, sends the GET of [url] with [params] (none when null) to [handler]. */
class FoodManduRestClientGetCallback(val context: Context?, val handler: AsyncHttpResponseHandler, val params: RequestParams?, val url: String?) : FoodManduRestClient.AccessTokenListener {

    override fun onAccessTokenRefreshed() {
        FoodManduRestClient.client.get(handler, params ?: RequestParams(), FoodManduRestClient.getAbsoluteUrl(url))
    }

    override fun onAccessTokenFailed(message: String) {
        handler.onFailure(401, message, Throwable(message))
    }
}
