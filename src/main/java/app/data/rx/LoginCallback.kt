package app.data.rx

import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the social-login response (RequestDispatcher kind 1) to [emitter]: the session or the error. */
class LoginCallback(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: LoginRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
