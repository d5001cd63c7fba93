package com.app.foodmandu.feature.http

import app.callbacks2.MessageDispatcher
import app.cart.canceltip.ApiMessageHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.FoodManduRestClient
import com.google.gson.JsonArray

/**
 * The World Cup 2018 match list and predictions over the legacy REST client. Each request waits
 * for the access-token check (MessageDispatcher kind 11, ApiMessageHandler kind 1).
 */
class WorldCupHttpService {

    interface MatchListListener {
        fun onMatchListLoaded(matches: JsonArray)

        fun onMatchListFailed(message: String)
    }

    interface PredictionListener {
        fun onPredictionSaved(response: String)

        fun onPredictionFailed(message: String)
    }

    /** Today's matches. */
    fun getTodaysMatches(listener: MatchListListener) {
        FoodManduRestClient.checkAccessToken(MessageDispatcher(MatchListCallback(listener), 11))
    }

    /** Posts the predictions [params] (the form fields of the request). */
    fun addPredictions(params: RequestParams, listener: PredictionListener) {
        FoodManduRestClient.checkAccessToken(ApiMessageHandler(params, InsertPredictionCallback(listener), 1))
    }
}
