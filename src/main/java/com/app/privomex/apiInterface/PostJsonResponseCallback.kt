/*
 * Delivers the Retrofit answer of a posted JSON request to the legacy response handler: a
 * successful body's bytes go to onSuccess, any other answer goes through
 * AsyncHttpClient.handleError, and a network failure is reported with status 503, with onFinish
 * called after each path.
 */
package com.app.foodmandu.apiInterface

import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback of a JSON body posted with postJsonContentJson: the answer goes to [handler] like the
 * client's other callbacks (errors through AsyncHttpClient.handleError), and [AsyncHttpResponseHandler.onFinish]
 * follows either way.
 */
class PostJsonResponseCallback(val handler: AsyncHttpResponseHandler, val client: AsyncHttpClient) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            if (response.isSuccessful && response.body() != null) {
                handler.onSuccess(response.body()!!.bytes(), response.code())
            } else {
                AsyncHttpClient.handleError(client, response, handler)
            }
        } catch (e: Exception) {
            if (response.code() == 503) {
                handler.onServiceUnavailable("")
            } else {
                handler.onFailure(response.code(), e.message ?: "Something went wrong. Please try again.", e)
            }
        }
        handler.onFinish()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // IOExceptions and throwables without a message get the fixed connection message.
        val message = if (t is IOException || t.message == null) {
            "The connection was interrupted. Please try again."
        } else t.message!!
        handler.onFailure(503, message, t)
        handler.onFinish()
    }
}
