package app.data.rx

import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the bookmark answer (RxTaskSubscriber kind 9) to [emitter]: its body, or the error. */
class OrderBookmarkHandler(
    private val emitter: SingleEmitter<Any>,
    private val repository: OrderHistoryRepository,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
