package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls the time list so the picked slot comes to the start. */
class TimeListSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}
