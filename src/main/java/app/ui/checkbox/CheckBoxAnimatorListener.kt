package app.ui.checkbox

import android.animation.ValueAnimator

import com.synevik.library.utils.views.HCSmoothCheckBox

class CheckBoxAnimatorListener(private val checkBox: HCSmoothCheckBox, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val box = checkBox
        when (kind) {
            // Kinds 0 and 2 set colorProgress and recompute currentColor; the other kinds set only
            // boxScale. postInvalidate lets updates come from any thread.
            0 -> {
                box.colorProgress = animator.animatedValue as Float
                box.currentColor = HCSmoothCheckBox.blendColors(box.checkedColor, HCSmoothCheckBox.borderColor, box.colorProgress)
                box.postInvalidate()
            }
            1 -> {
                box.boxScale = animator.animatedValue as Float
                box.postInvalidate()
            }
            2 -> {
                box.colorProgress = animator.animatedValue as Float
                // Passing 1 - colorProgress runs the blend from the opposite end as colorProgress
                // grows.
                box.currentColor = HCSmoothCheckBox.blendColors(box.uncheckedColor, box.checkedColor, 1 - box.colorProgress)
                box.postInvalidate()
            }
            else -> {
                box.boxScale = animator.animatedValue as Float
                box.postInvalidate()
            }
        }
    }
}
