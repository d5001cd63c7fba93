package app.responsecallbacks

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Hands the order placement (kind 9) or the active-voucher list (kind 0) to [emitter]: the body on
 * success (an empty list when a list comes without one), "503" when the service is down, otherwise
 * the server's error.
 */
class CartConfirmResponseHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: CartConfirmRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as Response<*>
        val body = response.body()
        when {
            response.isSuccessful && body != null -> emitter.onSuccess(body)
            response.isSuccessful && kind == 0 -> emitter.onSuccess(emptyList<Any>())
            response.code() == 503 -> emitter.onError(Throwable("503"))
            else -> emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }
}
