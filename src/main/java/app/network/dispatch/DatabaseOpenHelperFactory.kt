/*
 * Adapts a Context into an RxJava Single source: each subscription wraps the emitter, the context
 * and the code 5 in an ApiMessageHandler and passes it to FoodManduRestClient.dispatch.
 */
package app.network.dispatch

import android.content.Context
import app.cart.canceltip.ApiMessageHandler
import com.app.foodmandu.network.FoodManduRestClient
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class DatabaseOpenHelperFactory(
        val context: Context
) : SingleOnSubscribe<Any?> {

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        FoodManduRestClient.dispatch(ApiMessageHandler(emitter, context, 5))
    }

}
