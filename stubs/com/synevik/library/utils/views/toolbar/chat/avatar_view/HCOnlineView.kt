// Stand-in for the chat SDK (not served): an agent's online dot, a plain View.
package com.synevik.library.utils.views.toolbar.chat.avatar_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import kotlin.math.min

class HCOnlineView(context: Context) : View(context) {
    /** Border colour. */
    @JvmField var e: Int = 0xFFFFFFFF.toInt()

    /** Dot colour. */
    @JvmField var f: Int = 0xFF27AE60.toInt()

    /** Border width in pixels. */
    @JvmField var g: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        val radius = min(width, height) / 2f
        paint.color = e
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        paint.color = f
        canvas.drawCircle(width / 2f, height / 2f, radius - g, paint)
    }
}
