package com.app.foodmandu.network

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams

/** After a token refresh, posts the cart item [params] as JSON for [handler]. */
class PostJsonTokenCallback(val handler: AsyncHttpResponseHandler, val params: RequestParams?) : FoodManduRestClient.AccessTokenListener {

    override fun onAccessTokenRefreshed() {
        FoodManduRestClient.client.post(FoodManduRestClient.getAbsoluteUrl("v2/ShoppingCart/Item"), params ?: RequestParams(), "application/json", handler)
    }

    override fun onAccessTokenFailed(message: String) {
        handler.onFailure(401, message, Throwable(message))
    }
}
