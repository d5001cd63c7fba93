package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

/** The cancel-reason dialog was submitted: the checked option's id and the reason typed or picked. */
interface OrderHistoryDetailNewFragmentReasonCallback {
    fun onClick(checkedId: Int, reason: String)
}
