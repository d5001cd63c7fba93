package app.dialog.successrate

import app.cart.canceltip.ApiMessageHandler
import com.app.foodmandu.network.FoodManduRestClient

/**
 * A legacy request that waited for a token refresh is tried again: the token check is repeated
 * and answered to the ApiMessageHandler of the request. Kind 2 is the cart item post
 * (ApiMessageHandler kind 2), kind 3 the predictions (kind 1), kind 4 the cancel-tip reasons (kind 3).
 */
class DelayedMessage(private val payload: Any?, private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        val handlerKind = when (kind) {
            2 -> 2
            3 -> 1
            else -> 3
        }
        FoodManduRestClient.checkAccessToken(ApiMessageHandler(payload, target, handlerKind))
    }
}
