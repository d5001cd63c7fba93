// Stand-in for the chat SDK (not served): the animated round check box, a plain View with the fields the app code's
// click and animator listeners drive (t, i, s, m, j, k, o, p, q, w and a are the minified names they use).
package com.synevik.library.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.graphics.ColorUtils
import kotlin.math.min

class HCSmoothCheckBox(context: Context) : View(context) {
    /** Whether the tick is being drawn. */
    @JvmField var t: Boolean = false

    /** How far the tick is drawn. */
    @JvmField var i: Float = 0f

    /** Whether the box is checked. */
    @JvmField var s: Boolean = false

    /** Animation length in ms. */
    @JvmField var m: Int = 300

    /** Colour animation progress, 0 to 1. */
    @JvmField var j: Float = 0f

    /** Scale of the box, about 0.8 to 1. */
    @JvmField var k: Float = 1f

    /** Checked colour. */
    @JvmField var o: Int = 0xFF2F80ED.toInt()

    /** Unchecked colour. */
    @JvmField var p: Int = 0xFFFFFFFF.toInt()

    /** The colour drawn now. */
    @JvmField var q: Int = p

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Flips the checked state. */
    fun toggle() {
        s = !s
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = q
        canvas.drawCircle(width / 2f, height / 2f, min(width, height) / 2f * k, paint)
    }

    companion object {
        /** The border colour. */
        @JvmField var w: Int = 0xFFDFDFDF.toInt()

        /** The colour [fraction] of the way from [from] to [to]. */
        @JvmStatic
        fun a(from: Int, to: Int, fraction: Float): Int = ColorUtils.blendARGB(from, to, fraction)
    }
}
