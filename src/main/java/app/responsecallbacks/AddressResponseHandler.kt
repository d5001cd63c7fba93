package app.responsecallbacks

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the user's addresses (ViewSingleTask 18, kind 1) to [emitter], or the error. */
class AddressResponseHandler(
    @JvmField val emitter: SingleEmitter<Any>,
    @JvmField val repository: DirectionMapRepository,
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
