// Stand-in for the chat SDK (not served): the bot date wheel, a plain View, and its scroller task.
package com.synevik.library.utils.views.chat_bot_views.date

import android.content.Context
import android.view.View

class HcWheelPicker(context: Context) : View(context)

/** The wheel's scroll step: redraws the wheel. */
class WheelScrollerRunnable(private val picker: HcWheelPicker) : Runnable {
    override fun run() {
        picker.invalidate()
    }
}
