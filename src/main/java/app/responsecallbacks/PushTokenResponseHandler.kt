package app.responsecallbacks

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the push token registration answer (ViewSingleTask 20, kind 1) to [emitter], or the error. */
class PushTokenResponseHandler(
    @JvmField val emitter: SingleEmitter<Any>,
    @JvmField val repository: HomePageLayoutRepository,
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
