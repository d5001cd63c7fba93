package app.callback

import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView

/** The order detail's delivery schedule could not be shown (MultiAction kind 0's error, kind 0). */
class ViewLambda(private val view: OrderHistoryDetailView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }
}
