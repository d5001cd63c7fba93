package app.network.dispatch

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.FoodManduRestClient

/** Retries a DELETE (method 0) or POST (any other) of [url] once the token check can be repeated. */
class ResultConsumer(
    private val url: String,
    private val params: RequestParams,
    private val handler: AsyncHttpResponseHandler,
    private val method: Int
) : Runnable {
    override fun run() {
        FoodManduRestClient.checkAccessToken(DelayedRequestHandler(url, params, handler, method))
    }
}
