// Stand-in for the chat SDK (not served): the chat input bar, a plain FrameLayout holding its text field.
package com.synevik.library.utils.views.input

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout

class HcInputView(context: Context) : FrameLayout(context) {
    /** The text field. */
    @JvmField val textField = EditText(context)

    init {
        addView(textField)
    }
}
