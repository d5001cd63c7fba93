package app.deleteaccount

import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountView
import io.reactivex.functions.Consumer

/** Result of the deletion (ActionDispatcher kind 18): kind 3 success, any other the error. */
class DeleteAccountViewCallback(@JvmField val view: DeleteAccountView, @JvmField val kind: Int) : (Any?) -> Unit, Consumer<Any?> {
    override fun invoke(value: Any?) {
        view.hideLoading()
        when (kind) {
            3 -> view.onAccountDeleted()
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }

    override fun accept(value: Any?) = invoke(value)
}
