package com.app.foodmandu.util.extensions

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/** Animates the view's top margin from its current value to [topMargin] px over [duration] ms. */
fun View.animateTo(topMargin: Int, duration: Long) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val animator = ValueAnimator.ofInt(params.topMargin, topMargin)
    animator.duration = duration
    animator.addUpdateListener {
        params.topMargin = it.animatedValue as Int
        layoutParams = params
    }
    animator.start()
}
