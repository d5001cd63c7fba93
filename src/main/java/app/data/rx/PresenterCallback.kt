package app.data.rx

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the home page layout response (RequestDispatcher kind 0) to [emitter]: its body, or the error. */
class PresenterCallback(
    @JvmField val emitter: SingleEmitter<in Any>,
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
