package app.repositorycallbacks

import com.app.foodmandu.feature.shared.repository.RestaurantRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the vendor's opening hours (ViewSingleTask 7, kind 3) to [emitter], or the error. */
class TimingResponseHandler(
    @JvmField val emitter: SingleEmitter<Any>,
    @JvmField val repository: RestaurantRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
