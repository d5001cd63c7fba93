package app.reactive

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.shared.repository.RestaurantRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Ends the store-details request (SingleActionTask kind 1): the body, a "503" error, or the server's error. */
class ResponseMapper(
    private val emitter: SingleEmitter<Any>,
    private val repository: RestaurantRepository,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as Response<*>
        val body = response.body()
        when {
            response.isSuccessful && body != null -> emitter.onSuccess(body)
            response.code() == 503 -> emitter.onError(Throwable("503"))
            else -> emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }
}
