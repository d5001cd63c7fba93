/*
 * Passes a call's result to its handler: raw body bytes and status on success, and handleError for
 * other responses. It calls onFinish after every outcome, which the GET and POST callbacks never
 * do.
 */
package com.app.foodmandu.apiInterface

import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteCallback(val handler: AsyncHttpResponseHandler, val client: AsyncHttpClient) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            if (response.isSuccessful && response.body() != null) {
                handler.onSuccess(response.body()!!.bytes(), response.code())
            } else {
                AsyncHttpClient.handleError(client, response, handler)
            }
        } catch (e: Exception) {
            // Reached when reading the body or handleError throws; a 503 then gets an empty
            // message.
            if (response.code() == 503) {
                handler.onServiceUnavailable("")
            } else {
                handler.onFailure(response.code(), "Something went wrong. Please try again.",
                        Throwable("Something went wrong. Please try again."))
            }
        }
        handler.onFinish()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        val errMsg = t.message
        // Transport failures carry no HTTP status, so they are reported as 503; IOExceptions and
        // throwables without a message get a fixed text.
        val errM = if (t is IOException || t.message == null) {
            "The connection was interrupted. Please try again."
        } else t.message
        val errT = if (t.cause == null) Throwable("The connection was interrupted. Please try again.") else t.cause
        handler.onFailure(503, errM!!, errT!!)
        handler.onFinish()
    }
}
