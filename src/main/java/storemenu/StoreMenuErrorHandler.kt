package storemenu

import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView

/** Adding a store-menu product to the cart failed (ActionDispatcher type 8): the view shows why. */
class StoreMenuErrorHandler(private val view: StoreMenuView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.hideProgress()
        view.showErrorMessage((value as Throwable?)?.localizedMessage)
    }
}
