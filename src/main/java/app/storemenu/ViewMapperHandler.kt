package app.storemenu

import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView

/** Success of a store-menu quantity change (RxTaskSubscriber kind 4): the product row [position] was updated. */
class ViewMapperHandler(private val view: StoreMenuView, private val position: Int?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        view.onAddedToCart(position, value)
        return Unit
    }
}
