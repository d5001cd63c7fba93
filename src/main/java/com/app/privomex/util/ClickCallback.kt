package com.app.foodmandu.util

/** A tap that hands on one value, e.g. the id of the order tapped. */
fun interface ClickCallback {
    fun invoke(value: Any?)
}
