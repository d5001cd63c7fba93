package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.model.OrderHistory

/** A button of an order row: 0 bookmark, 1 rate the vendor, any other kind send feedback. */
class OrderHistoryItemListener(private val fragment: OrderHistoryFragmentNew, private val kind: Int) : (OrderHistory) -> Unit {
    override fun invoke(order: OrderHistory) {
        when (kind) {
            0 -> fragment.bookmarkOrder(order)
            1 -> fragment.rateOrder(order)
            else -> fragment.sendFeedback(order)
        }
    }
}
