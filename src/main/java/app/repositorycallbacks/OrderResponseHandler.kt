package app.repositorycallbacks

import com.app.foodmandu.feature.shared.repository.OrderRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Hands an order answer to [emitter]: kind 1 the order detail (ViewSingleTask 5), kind 2 the
 * reorder (ViewSingleTask 6). A failed answer becomes the error.
 */
class OrderResponseHandler(
    @JvmField val emitter: SingleEmitter<Any>,
    @JvmField val repository: OrderRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
