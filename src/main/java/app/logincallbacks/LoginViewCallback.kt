package app.logincallbacks

import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.login.LoginView
import io.reactivex.functions.Consumer

/**
 * Result of the password login (ViewSingleTask's login branch): kind 5 gets the answer holding
 * the new session, any other kind the error.
 */
class LoginViewCallback(@JvmField val view: LoginView, @JvmField val kind: Int) : (Any?) -> Unit, Consumer<Any?> {
    override fun invoke(value: Any?) {
        when (kind) {
            5 -> view.onLoginSuccess(value as UserInfoResponse)
            else -> {
                view.hideLoading()
                view.onLoginFailure((value as Throwable?)?.localizedMessage)
            }
        }
    }

    override fun accept(value: Any?) = invoke(value)
}
