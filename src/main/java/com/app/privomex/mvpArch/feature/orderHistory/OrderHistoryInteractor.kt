package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryRepository

/** Holds the repository the order history is read from and bookmarks are sent to. */
class OrderHistoryInteractor {
    @JvmField
    val repository = OrderHistoryRepository()
}
