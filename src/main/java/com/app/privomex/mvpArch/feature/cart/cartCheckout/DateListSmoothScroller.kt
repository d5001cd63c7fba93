package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls the date list so the picked date comes to the start. */
class DateListSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}
