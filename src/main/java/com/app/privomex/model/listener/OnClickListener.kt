package com.app.foodmandu.model.listener

/** A click with no argument. */
interface OnClickListener {
    fun onClicked()
}
