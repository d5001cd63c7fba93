package tasks

import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView

/** The support chat could not be opened from the order detail (ActionDispatcher type 1, kind 11). */
class ViewErrorHandler(private val view: OrderHistoryDetailView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.hideLoading()
        view.showError((value as Throwable?)?.localizedMessage)
    }
}
