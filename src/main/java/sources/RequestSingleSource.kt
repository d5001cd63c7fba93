package sources

import app.cart.canceltip.ApiMessageHandler
import com.app.foodmandu.feature.shared.repository.CancelTipCallback
import com.app.foodmandu.model.request.CancelTipRequest
import com.app.foodmandu.network.FoodManduRestClient
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Kind 13: sends the cancel-tip reasons [request] over the legacy client once the access token is
 * checked (ApiMessageHandler kind 3); the answer goes to the emitter.
 */
class RequestSingleSource(private val request: CancelTipRequest, private val kind: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        FoodManduRestClient.checkAccessToken(ApiMessageHandler(request, CancelTipCallback(emitter), 3))
    }
}
