package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.reOrder.ReorderResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** One order: its detail, and the outcome of cancelling it, reordering it or chatting about it. */
interface OrderHistoryDetailView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun showOrderDetail(order: OrderHistory)

    fun showError(message: String?)

    /** The vendor takes orders now, so the order can be placed again. */
    fun onVendorAvailable()

    /** The vendor's old cart was deleted before the reorder. */
    fun onCartCleared()

    fun onReorderSuccess(response: ReorderResponse?)

    /** After a reorder: the vendor's cart is stored on this device. */
    fun onCartFound(cart: ShoppingCart)

    fun onCartNotFound()
}
