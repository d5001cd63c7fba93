package app.data.rx

import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Hands a server-cart response to [emitter] (kind 1 the carts, 2 a removed line, 3 the filter
 * options, 6 a line's detail): the body on success, "503" when the service is down, otherwise the
 * server's error.
 */
class CartResultHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: ShoppingCartRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter, serviceDownAs503 = true)
    }
}
