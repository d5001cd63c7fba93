package app.presenter

import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryPresenter

/**
 * Turns the token into the order history request of SingleActionTask kind 4: page [page] of
 * [limit] orders between [fromDate] and [toDate] matching [orderSearchQuery].
 */
class ResultHandler(
    private val presenter: OrderHistoryPresenter,
    private val page: Int?,
    private val fromDate: String?,
    private val limit: Int?,
    private val toDate: String?,
    private val orderSearchQuery: String?
) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? =
        presenter.interactor.repository.getOrderHistory(
            token as String, page, fromDate, limit, toDate, orderSearchQuery, presenter.compositeDisposable
        )
}
