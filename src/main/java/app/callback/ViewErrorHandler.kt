package app.callback

import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView

/**
 * A request of the order detail failed: loading is hidden and the message shown. Kind 7 is the
 * cancellation (ViewSingleTask run type 0), kind 11 the chat and detail requests.
 */
class ViewErrorHandler(private val view: OrderHistoryDetailView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val message = (value as Throwable?)?.localizedMessage
        when (kind) {
            else -> {
                view.hideLoading()
                view.showError(message)
            }
        }
    }
}
