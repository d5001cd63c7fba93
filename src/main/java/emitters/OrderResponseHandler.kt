package emitters

import com.app.foodmandu.feature.shared.repository.OrderRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the cancel-order answer (ActionDispatcher kind 7) to [emitter]: its body, or the error. */
class OrderResponseHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: OrderRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
