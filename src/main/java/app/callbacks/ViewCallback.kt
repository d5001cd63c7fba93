package app.callbacks

import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartView
import io.reactivex.functions.Consumer

/** Result of deleting the saved baskets on the server: kind 0 success, any other kind the error. */
class ViewCallback(@JvmField val view: ShoppingCartView, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        view.hideLoading()
        when (kind) {
            0 -> view.onCartsDeleted()
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }
}
