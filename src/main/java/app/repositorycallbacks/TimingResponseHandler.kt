package app.repositorycallbacks

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.shared.repository.RestaurantRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the vendor's opening hours (ViewSingleTask 7, kind 3) to [emitter], or the error. */
class TimingResponseHandler(
    @JvmField val emitter: SingleEmitter<Any>,
    @JvmField val repository: RestaurantRepository,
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
