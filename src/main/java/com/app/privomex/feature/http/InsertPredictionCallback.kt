package com.app.foodmandu.feature.http

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler

/** Receives the answer to posted World Cup predictions (POST WC2018/AddMatchPredictions) for [listener]. */
class InsertPredictionCallback(private val listener: WorldCupHttpService.PredictionListener) : AsyncHttpResponseHandler() {

    override fun onSuccess(responseBody: ByteArray, statusCode: Int) {
        listener.onPredictionSaved(String(responseBody))
    }

    override fun onFailure(statusCode: Int, message: String, error: Throwable) {
        listener.onPredictionFailed(message)
    }
}
