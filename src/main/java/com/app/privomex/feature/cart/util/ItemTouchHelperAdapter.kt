package com.app.foodmandu.feature.cart.util

/** A list whose rows can be dragged to another place and swiped away. */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onItemDismiss(position: Int)
}
