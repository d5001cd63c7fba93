package app.changepassword

import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordView
import io.reactivex.functions.Consumer

/** Result of the password change (ActionDispatcher kind 26): kind 0 success, any other the error. */
class ChangePasswordViewCallback(@JvmField val view: ChangePasswordView, @JvmField val kind: Int) : (Any?) -> Unit, Consumer<Any?> {
    override fun invoke(value: Any?) {
        view.hideLoading()
        when (kind) {
            0 -> view.onPasswordChanged()
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }

    override fun accept(value: Any?) = invoke(value)
}
