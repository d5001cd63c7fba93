package app.updateprofile

import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileView
import io.reactivex.functions.Consumer

/** Result of the profile update (ActionDispatcher kind 17): kind 0 success, any other the error. */
class UpdateProfileViewCallback(@JvmField val view: UpdateProfileView, @JvmField val kind: Int) : (Any?) -> Unit, Consumer<Any?> {
    override fun invoke(value: Any?) {
        view.hideLoading()
        when (kind) {
            0 -> view.onProfileUpdated()
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }

    override fun accept(value: Any?) = invoke(value)
}
