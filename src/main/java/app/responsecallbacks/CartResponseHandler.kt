package app.responsecallbacks

import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Hands a server-cart response (ViewSingleTask 26/17 favourite, 27 delete carts, 28 change a line)
 * to [emitter]: the body on success, "503" when the service is down, otherwise the server's error.
 */
class CartResponseHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: ShoppingCartRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter, serviceDownAs503 = true)
    }
}
