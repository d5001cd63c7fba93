package app.presenter

import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryView

/** Hands a loaded page of orders (SingleActionTask kind 4) to the order history view. */
class ViewCallback(
    private val view: OrderHistoryView,
    private val page: Int?,
    private val status: OrderStatus?
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(orders: Any?) {
        view.showOrders(orders as ArrayList<Any>?, page, status)
    }
}
