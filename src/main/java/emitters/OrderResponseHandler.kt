package emitters

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.shared.repository.OrderRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the cancel-order answer (ActionDispatcher kind 7) to [emitter]: its body, or the error. */
class OrderResponseHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: OrderRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as Response<*>
        val body = response.body()
        if (response.isSuccessful && body != null) {
            emitter.onSuccess(body)
        } else {
            emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }
}
