package com.app.foodmandu.mvpArch.feature.orderHistory

/**
 * Hands a result to the order history view: 0 a bookmark was saved, 1 a bookmark failed, any
 * other kind a page failed to load.
 */
class OrderHistoryViewCallback(private val view: OrderHistoryView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> view.onBookmarkDone()
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }
}
