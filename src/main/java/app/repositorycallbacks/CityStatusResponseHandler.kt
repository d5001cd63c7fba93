package app.repositorycallbacks

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.shared.repository.HomeRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the city status (ViewSingleTask 4, kind 2) to [emitter], or the error. */
class CityStatusResponseHandler(
    @JvmField val emitter: SingleEmitter<Any>,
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
