package callbacks

import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew

/**
 * The order history adapter's order click (position, the list's status, order id). Kind 3, the
 * only one built, opens the order's detail.
 */
class OrderHistoryCallback(private val fragment: OrderHistoryFragmentNew, private val kind: Int) : (Int, OrderStatus, String?) -> Unit {
    override fun invoke(position: Int, status: OrderStatus, orderId: String?) {
        when (kind) {
            else -> fragment.openOrderDetail(orderId, status)
        }
    }
}
