/*
 * Resends the fixed match-list GET once the token is refreshed, or fails the handler with 401.
 */
package com.app.foodmandu.network

import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.http.MatchListCallback

/** After a token refresh, loads today's match list for [handler]. */
class FoodManduRestClientGetV1Callback(val handler: MatchListCallback) : FoodManduRestClient.AccessTokenListener {

    override fun onAccessTokenRefreshed() {
        // getAbsoluteUrl joins the relative path to the API root.
        FoodManduRestClient.client.get(handler, RequestParams(), FoodManduRestClient.getAbsoluteUrl("WC2018/GetTodaysMatchList"))
    }

    override fun onAccessTokenFailed(message: String) {
        handler.onFailure(401, message, Throwable(message))
    }
}
