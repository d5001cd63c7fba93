package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.enums.OrderStatus
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The order history list: a page of orders, a failed page, a changed bookmark. */
interface OrderHistoryView : MvpView {
    /** Page [page] of the orders with [status] (the list of OrderHistory rows). */
    fun showOrders(orders: ArrayList<Any>?, page: Int?, status: OrderStatus?)

    fun showError(message: String?)

    fun onBookmarkDone()
}
