package app.data.rx

import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Hands a list response to [emitter]: the list on success (empty when the body is missing),
 * otherwise the server's error.
 */
class ListResultHandler(@JvmField val emitter: SingleEmitter<in Any>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as Response<*>
        if (response.isSuccessful) {
            emitter.onSuccess(response.body() ?: emptyList<Any>())
        } else {
            emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }
}
