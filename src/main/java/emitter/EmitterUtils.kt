package emitter

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.EmptyMessageResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Ends a request's Single from a response or a message. */
object EmitterUtils {

    /** Fails [emitter] with [message]. */
    @JvmStatic
    fun emitError(message: String?, emitter: SingleEmitter<*>) {
        emitter.onError(Throwable(message))
    }

    /** Succeeds [emitter] with the body of the successful [response] (an empty message when it has none). */
    @JvmStatic
    fun emitSuccess(response: Response<*>, emitter: SingleEmitter<in Any>) {
        emitter.onSuccess(response.body() ?: EmptyMessageResponse())
    }

    /**
     * The body of a successful [response]; otherwise (a body-less answer too) the server's error, or
     * "503" for a service that is down when [serviceDownAs503].
     */
    @JvmStatic
    fun emitBody(response: Response<*>, emitter: SingleEmitter<in Any>, serviceDownAs503: Boolean = false) {
        val body = response.body()
        when {
            response.isSuccessful && body != null -> emitter.onSuccess(body)
            serviceDownAs503 && response.code() == 503 -> emitter.onError(Throwable("503"))
            else -> emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }

    /** The body of a successful [response], or the server's error for any other. */
    @JvmStatic
    fun emitResponse(response: Response<*>, emitter: SingleEmitter<in Any>) {
        if (response.isSuccessful) {
            emitSuccess(response, emitter)
        } else {
            emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }
}
