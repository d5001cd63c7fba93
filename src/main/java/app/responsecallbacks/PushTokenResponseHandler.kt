package app.responsecallbacks

import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the push token registration answer (ViewSingleTask 20, kind 1) to [emitter], or the error. */
class PushTokenResponseHandler(
    @JvmField val emitter: SingleEmitter<Any>,
    @JvmField val repository: HomePageLayoutRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
