package com.app.foodmandu.network

import android.content.Context
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler

/** After a token refresh, sends the tagged ("Suggestion") GET of [url] to [handler]. */
class GetWithTagTokenCallback(val handler: AsyncHttpResponseHandler, val context: Context?, val url: String?) : FoodManduRestClient.AccessTokenListener {

    override fun onAccessTokenRefreshed() {
        FoodManduRestClient.client.getWithTag(FoodManduRestClient.getAbsoluteUrl(url ?: ""), "Suggestion", handler)
    }

    override fun onAccessTokenFailed(message: String) {
        handler.onFailure(401, message, Throwable(message))
    }
}
