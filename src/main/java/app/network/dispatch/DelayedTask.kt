package app.network.dispatch

import app.callbacks2.MessageDispatcher
import com.app.foodmandu.feature.http.MatchListCallback
import com.app.foodmandu.network.FoodManduRestClient

/** Kind 4: asks again for today's matches once the token check can be repeated (MessageDispatcher kind 11). */
class DelayedTask(private val callback: MatchListCallback, private val kind: Int) : Runnable {
    override fun run() {
        FoodManduRestClient.checkAccessToken(MessageDispatcher(callback, 11))
    }
}
