package app.repositorycallbacks

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.shared.repository.OrderRepository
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
        val response = value as Response<*>
        val body = response.body()
        if (response.isSuccessful && body != null) {
            emitter.onSuccess(body)
        } else {
            emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }
}
