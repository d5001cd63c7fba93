package app.ordercallbacks

import android.content.Context
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter

/** The order [orderId] was cancelled (ViewSingleTask run type 0, kind 1): it is loaded again to show its new state. */
class ContextResultHandler(
    @JvmField val context: Context?,
    @JvmField val kind: Int,
    @JvmField val presenter: OrderHistoryDetailPresenter,
    @JvmField val orderId: String?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        orderId?.let { presenter.getOrderDetail(it) }
        return Unit
    }
}
