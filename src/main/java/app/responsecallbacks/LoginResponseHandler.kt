package app.responsecallbacks

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the password-grant response (ViewSingleTask kind 21) to [emitter]: the session or the error. */
class LoginResponseHandler(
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
