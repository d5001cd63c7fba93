package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import io.reactivex.SingleEmitter

/** Hands the cancel-tip reasons answer to [emitter]: the body text, or the failure. */
class CancelTipCallback(private val emitter: SingleEmitter<Any>) : AsyncHttpResponseHandler() {
    override fun onSuccess(responseBody: ByteArray, statusCode: Int) {
        emitter.onSuccess(String(responseBody))
    }

    override fun onFailure(statusCode: Int, message: String, error: Throwable) {
        emitter.onError(Throwable(message, error))
    }
}
