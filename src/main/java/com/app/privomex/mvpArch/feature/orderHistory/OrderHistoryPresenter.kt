package com.app.foodmandu.mvpArch.feature.orderHistory

import app.appinfo.ResponseDispatcher
import app.callbacks2.SingleActionTask
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer

/** Requests of the order history: a page of orders (SingleActionTask kind 4) and bookmarks. */
class OrderHistoryPresenter : BasePresenter<OrderHistoryView>() {
    @JvmField
    val interactor = OrderHistoryInteractor()

    /** The status of the orders asked for last (sent to the server). */
    @JvmField
    var status: OrderStatus? = null

    /** Loads page [page] ([limit] orders) of the orders with [status]; the view gets it with [status]. */
    fun getOrderHistory(page: Int, fromDate: String?, limit: Int, toDate: String?, query: String?, status: OrderStatus) {
        this.status = status
        ifViewAttached(SingleActionTask(this, page, fromDate, limit, toDate, query, status))
    }

    /** Bookmarks the order (ResponseDispatcher kind 10 sends it with the token). */
    fun bookmarkOrder(orderId: String?, bookmark: Boolean) {
        ifViewAttached(MvpBasePresenter.ViewAction<OrderHistoryView> { view ->
            createViewSingle()
                .flatMap { token -> asSource(ResponseDispatcher(this, 10, orderId, bookmark.toString()).invoke(token)) }
                .applySchedulers()
                ?.subscribe(Consumer { OrderHistoryViewCallback(view, 0).invoke(it) }, Consumer { OrderHistoryViewCallback(view, 1).invoke(it) })
                ?.let { compositeDisposable?.add(it) }
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun asSource(value: Any?): SingleSource<Any?> = value as SingleSource<Any?>
}
