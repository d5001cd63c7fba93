package app.data.rx

import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Hands a payment gateway's parameters (ApiCallSource kind 3) to [emitter]: the body on success,
 * "503" when the service is down, otherwise the server's error.
 */
class ResponseMapper(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: CartConfirmRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter, serviceDownAs503 = true)
    }
}
