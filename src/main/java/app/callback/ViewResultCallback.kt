package app.callback

import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView
import com.app.foodmandu.model.response.reOrder.ReorderResponse
import io.reactivex.functions.Consumer

/** The reorder's outcome for the order detail (ActionDispatcher type 5): 3 success, any other kind failure. */
class ViewResultCallback(private val view: OrderHistoryDetailView, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        view.hideLoading()
        when (kind) {
            3 -> view.onReorderSuccess(value as ReorderResponse?)
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }
}
