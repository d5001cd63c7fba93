package com.app.foodmandu.apiInterface

/**
 * Receives the outcome of a request sent through the legacy client: the body and status of a
 * successful answer, or the status and message of a failed one (503 goes to
 * [onServiceUnavailable], which by default reports it as a failure). [onFinish] follows when the
 * request's callback reports the end of the request.
 */
abstract class AsyncHttpResponseHandler {

    abstract fun onSuccess(responseBody: ByteArray, statusCode: Int)

    abstract fun onFailure(statusCode: Int, message: String, error: Throwable)

    open fun onServiceUnavailable(message: String) {
        onFailure(503, message, Throwable(message))
    }

    open fun onFinish() {}
}
