package app.data.rx

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the social-login response (RequestDispatcher kind 1) to [emitter]: the session or the error. */
class LoginCallback(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: LoginRepository,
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
