package app.reactive

import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Hands a restaurant-repository response (ApiCallSource: 2 the AR prize claim, 5 the vendor
 * details) to [emitter]: its body, or the server's error.
 */
class ResponseHandler(
    private val emitter: SingleEmitter<in Any>,
    private val repository: Any?,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitResponse(value as Response<*>, emitter)
    }
}
