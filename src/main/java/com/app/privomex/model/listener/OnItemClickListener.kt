package com.app.foodmandu.model.listener

/** A click on the list item at the given position. */
interface OnItemClickListener {
    fun onClick(position: Int)
}
