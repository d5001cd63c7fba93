package app.responsecallbacks

import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the user's addresses (ViewSingleTask 18, kind 1) to [emitter], or the error. */
class AddressResponseHandler(
    @JvmField val emitter: SingleEmitter<Any>,
    @JvmField val repository: DirectionMapRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
