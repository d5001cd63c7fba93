package emitters

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.shared.repository.HomeRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the click-log answer (ActionDispatcher kind 6) to [emitter]: its body, or the error. */
class LogActionHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: HomeRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as Response<*>
        val body = response.body()
        if (response.isSuccessful && body != null) {
            emitter.onSuccess(body)
        } else {
            emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }
}
