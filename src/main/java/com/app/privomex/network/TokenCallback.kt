package com.app.foodmandu.network

import com.app.foodmandu.util.Util
import io.reactivex.SingleEmitter

/** After a token refresh, gives [emitter] the new Authorization value ("<token type> <access token>"). */
class TokenCallback(val emitter: SingleEmitter<String>) : FoodManduRestClient.AccessTokenListener {

    override fun onAccessTokenRefreshed() {
        emitter.onSuccess(Util.getTokenType() + " " + Util.getAccessToken())
    }

    override fun onAccessTokenFailed(message: String) {
        emitter.onError(Throwable(message))
    }
}
