/*
 * Relays a post result to its handler the same way as the GET callback: bytes and status on
 * success, handleError otherwise, and no onFinish.
 */
package com.app.foodmandu.apiInterface

import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostJsonCallback(val handler: AsyncHttpResponseHandler, val client: AsyncHttpClient) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            if (response.isSuccessful && response.body() != null) {
                handler.onSuccess(response.body()!!.bytes(), response.code())
            } else {
                AsyncHttpClient.handleError(client, response, handler)
            }
        } catch (e: Exception) {
            // A 503 whose handling throws produces no callback, unlike in DeleteCallback.
            if (response.code() != 503) {
                handler.onFailure(response.code(), "Something went wrong. Please try again.",
                        Throwable("Something went wrong. Please try again."))
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        val errMsg = t.message
        // Cancelled calls are not singled out here, so a cancelled post is reported as a 503
        // connection failure.
        val errM = if (t is IOException || t.message == null) {
            "The connection was interrupted. Please try again."
        } else t.message
        // The cause, when present, is passed instead of t itself.
        val errT = if (t.cause == null) Throwable("The connection was interrupted. Please try again.") else t.cause
        handler.onFailure(503, errM!!, errT!!)
    }
}
