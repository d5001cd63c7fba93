package app.emittercallbacks

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.EmptyMessageResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Hands a response that only reports success (the checkout validation, kind 14) to [emitter]: any
 * 2xx succeeds, with the body or an empty message when there is none; "503" when the service is
 * down; otherwise the server's error.
 */
class EmitterSuccessHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: BaseRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as Response<*>
        when {
            response.isSuccessful -> emitter.onSuccess(response.body() ?: EmptyMessageResponse())
            response.code() == 503 -> emitter.onError(Throwable("503"))
            else -> emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }
}
