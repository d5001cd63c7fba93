// Stand-in for the chat SDK (not served): the bot answer views, plain LinearLayouts with only the members the app code uses.
package com.synevik.library.utils.views.chat_bot_views

import android.content.Context
import android.widget.LinearLayout
import com.synevik.library.ui.models.messages.MessageModel

class AnswerSelectionView(context: Context) : LinearLayout(context) {
    /** Gets the chosen answer; null when nobody listens. */
    @JvmField var listener: Listener? = null

    interface Listener {
        fun onAnswerSelected(answer: MessageModel.AnswerVariant)
    }
}

class NumericKeyboard(context: Context) : LinearLayout(context) {
    /** Gets the key presses; null when nobody listens. */
    @JvmField var listener: Listener? = null

    interface Listener {
        /** A digit key was pressed; [key] is its text. */
        fun onDigitPressed(key: String)

        /** The delete key was pressed. */
        fun onDeletePressed()
    }
}
