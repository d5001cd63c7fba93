// Stand-in for the chat SDK (not served): the animated round check box, a plain View with the fields the app code's
// click and animator listeners drive.
package com.synevik.library.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.graphics.ColorUtils
import kotlin.math.min

class HCSmoothCheckBox(context: Context) : View(context) {
    /** Whether the tick is being drawn. */
    @JvmField var drawingTick: Boolean = false

    /** How far the tick is drawn. */
    @JvmField var tickProgress: Float = 0f

    /** Whether the box is checked. */
    @JvmField var checked: Boolean = false

    /** Animation length in ms. */
    @JvmField var animDuration: Int = 300

    /** Colour animation progress, 0 to 1. */
    @JvmField var colorProgress: Float = 0f

    /** Scale of the box, about 0.8 to 1. */
    @JvmField var boxScale: Float = 1f

    /** Checked colour. */
    @JvmField var checkedColor: Int = 0xFF2F80ED.toInt()

    /** Unchecked colour. */
    @JvmField var uncheckedColor: Int = 0xFFFFFFFF.toInt()

    /** The colour drawn now. */
    @JvmField var currentColor: Int = uncheckedColor

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Flips the checked state. */
    fun toggle() {
        checked = !checked
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = currentColor
        canvas.drawCircle(width / 2f, height / 2f, min(width, height) / 2f * boxScale, paint)
    }

    companion object {
        /** The border colour. */
        @JvmField var borderColor: Int = 0xFFDFDFDF.toInt()

        /** The colour [fraction] of the way from [from] to [to]. */
        @JvmStatic
        fun blendColors(from: Int, to: Int, fraction: Float): Int = ColorUtils.blendARGB(from, to, fraction)
    }
}
