/*
 * A Runnable that holds a deferred GET request. When run, it casts its stored fields back to their
 * types and sends them through FoodManduRestClient.get. RetryMessageHandler posts it with a 500 ms
 * delay.
 */
package app.network.dispatch

import android.content.Context
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.FoodManduRestClient

class DelayedGetRequest : Runnable {
    val target: Any?
    val payload: Any?
    val extra: Any?
    val handler: Any?
    val kind: Int

    constructor(target: Any?, payload: Any?, handler: Any?, extra: Any?, kind: Int) {
        this.target = target
        this.payload = payload
        this.handler = handler
        this.extra = extra
        this.kind = kind
    }

    // The meaning of target, payload, handler and extra depends on kind.
    override fun run() {
        // A field of the wrong type fails with ClassCastException.
        when (kind) {
            else -> {
                val context = this.target as Context
                val queryString = this.payload as String
                val responseHandler = this.extra as AsyncHttpResponseHandler
                // Only the params may be null. RetryMessageHandler stores the request params in
                // handler and the response handler in extra, so the constructor argument order
                // must match these casts.
                val userParams = this.handler as RequestParams?
                FoodManduRestClient.get(context, responseHandler, userParams, queryString)
            }
        }
    }
}
