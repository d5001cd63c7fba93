/*
 * Dismisses the dialog when its animation ends or is cancelled; start and repeat are ignored.
 */
package com.app.foodmandu.util

import android.animation.Animator
import android.app.Dialog

/** Closes the celebration [dialog] when its animation ends. */
class CelebrationListener(private val dialog: Dialog) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // A cancelled Animator also calls onAnimationEnd, so the isShowing check stops the second
        // call from dismissing again.
        if (dialog.isShowing) dialog.dismiss()
    }

    override fun onAnimationCancel(animation: Animator) {
        if (dialog.isShowing) dialog.dismiss()
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
}
