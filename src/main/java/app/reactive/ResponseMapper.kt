package app.reactive

import com.app.foodmandu.feature.shared.repository.RestaurantRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Ends the store-details request (SingleActionTask kind 1): the body, a "503" error, or the server's error. */
class ResponseMapper(
    private val emitter: SingleEmitter<Any>,
    private val repository: RestaurantRepository,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter, serviceDownAs503 = true)
    }
}
