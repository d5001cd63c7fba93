package app.ui.checkbox

import com.synevik.library.utils.views.HCSmoothCheckBox

/** Starts drawing the tick once the check animation has run (posted with the animation's delay). */
class CheckDelayedRunnable(private val checkBox: HCSmoothCheckBox, private val kind: Int) : Runnable {
    override fun run() {
        checkBox.drawingTick = true
        checkBox.postInvalidate()
    }
}
