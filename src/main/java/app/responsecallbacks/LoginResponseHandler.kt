package app.responsecallbacks

import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the password-grant response (ViewSingleTask kind 21) to [emitter]: the session or the error. */
class LoginResponseHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: LoginRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
