// Stand-in for the chat SDK (not served): an agent's online dot, a plain View.
package com.synevik.library.utils.views.toolbar.chat.avatar_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import kotlin.math.min

class HCOnlineView(context: Context) : View(context) {
    /** Border colour. */
    @JvmField var borderColor: Int = 0xFFFFFFFF.toInt()

    /** Dot colour. */
    @JvmField var dotColor: Int = 0xFF27AE60.toInt()

    /** Border width in pixels. */
    @JvmField var borderWidth: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        val radius = min(width, height) / 2f
        paint.color = borderColor
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        paint.color = dotColor
        canvas.drawCircle(width / 2f, height / 2f, radius - borderWidth, paint)
    }
}
