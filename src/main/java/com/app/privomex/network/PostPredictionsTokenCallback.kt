/*
 * Resends the match-predictions POST once the token is refreshed; a failed refresh gives the
 * handler 401.
 */
package com.app.foodmandu.network

import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.http.InsertPredictionCallback

/** After a token refresh, posts the match predictions [params] for [handler]. */
class PostPredictionsTokenCallback(val handler: InsertPredictionCallback, val params: RequestParams?) : FoodManduRestClient.AccessTokenListener {

    override fun onAccessTokenRefreshed() {
        // Null params are sent as an empty RequestParams, with an empty content type.
        FoodManduRestClient.client.post(FoodManduRestClient.getAbsoluteUrl("WC2018/AddMatchPredictions"), params ?: RequestParams(), "", handler)
    }

    override fun onAccessTokenFailed(message: String) {
        handler.onFailure(401, message, Throwable(message))
    }
}
