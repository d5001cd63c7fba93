package app.repositorycallbacks

import com.app.foodmandu.feature.shared.repository.HomeRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the city status (ViewSingleTask 4, kind 2) to [emitter], or the error. */
class CityStatusResponseHandler(
    @JvmField val emitter: SingleEmitter<Any>,
    @JvmField val repository: HomeRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
