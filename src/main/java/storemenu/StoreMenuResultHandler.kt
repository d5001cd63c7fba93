package storemenu

import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView

/** A product of the store menu was added to the cart (ActionDispatcher type 8); [position] is its row. */
class StoreMenuResultHandler(private val view: StoreMenuView, private val position: Int?, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.hideProgress()
        view.onAddedToCart(position, value)
    }
}
