package login

import com.app.foodmandu.mvpArch.feature.login.LoginView
import io.reactivex.functions.Consumer

/** Error of the social login on the login screen (ActionDispatcher type 25, kind 4). */
class LoginViewHandler(@JvmField val view: LoginView, @JvmField val kind: Int) : (Any?) -> Unit, Consumer<Any?> {
    override fun invoke(value: Any?) {
        view.hideLoading()
        view.onLoginFailure((value as Throwable?)?.localizedMessage)
    }

    override fun accept(value: Any?) = invoke(value)
}
