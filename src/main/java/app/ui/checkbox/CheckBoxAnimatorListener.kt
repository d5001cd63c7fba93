package app.ui.checkbox

import android.animation.ValueAnimator

import com.synevik.library.utils.views.HCSmoothCheckBox

class CheckBoxAnimatorListener(private val checkBox: HCSmoothCheckBox, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val box = checkBox
        when (kind) {
            // Kinds 0 and 2 set j and recompute q; the other kinds set only k. postInvalidate lets
            // updates come from any thread.
            0 -> {
                box.j = animator.animatedValue as Float
                box.q = HCSmoothCheckBox.a(box.o, HCSmoothCheckBox.w, box.j)
                box.postInvalidate()
            }
            1 -> {
                box.k = animator.animatedValue as Float
                box.postInvalidate()
            }
            2 -> {
                box.j = animator.animatedValue as Float
                // Passing 1 - j runs the blend from the opposite end as j grows.
                box.q = HCSmoothCheckBox.a(box.p, box.o, 1 - box.j)
                box.postInvalidate()
            }
            else -> {
                box.k = animator.animatedValue as Float
                box.postInvalidate()
            }
        }
    }
}
