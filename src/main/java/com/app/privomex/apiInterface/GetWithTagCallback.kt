/*
 * Relays a GET result to its handler: body bytes and status on success, and handleError for other
 * responses. No onFinish is called.
 */
package com.app.foodmandu.apiInterface

import android.util.Log
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetWithTagCallback(val handler: AsyncHttpResponseHandler, val client: AsyncHttpClient) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            if (response.isSuccessful && response.body() != null) {
                handler.onSuccess(response.body()!!.bytes(), response.code())
            } else {
                AsyncHttpClient.handleError(client, response, handler)
            }
        } catch (e: Exception) {
            Log.e("AsyncException", "onResponse: e")
            // If handleError or reading the body throws on a 503, the handler gets no callback at
            // all.
            if (response.code() != 503) {
                handler.onFailure(response.code(), "Something went wrong. Please try again.",
                        Throwable("Something went wrong. Please try again."))
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        val errMsg = t.message
        // A call cancelled by getWithTag lands here and is dropped silently. Any other failure is
        // reported as 503, using the throwable's cause when it has one.
        if (call.isCanceled) {
        } else {
            val errM = if (t is IOException || t.message == null) {
                "The connection was interrupted. Please try again."
            } else t.message
            val errT = if (t.cause == null) Throwable("The connection was interrupted. Please try again.") else t.cause
            handler.onFailure(503, errM!!, errT!!)
        }
    }
}
