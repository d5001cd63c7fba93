// Stand-in for the chat SDK (not served): the knowledge-base search field, a plain FrameLayout holding its text field.
package com.synevik.library.utils.views.search_view

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout

class SearchFieldView(context: Context) : FrameLayout(context) {
    /** The view's views, built in code. */
    @JvmField val views = Views(context)

    /** Gets submitted queries; null when nobody listens. */
    @JvmField var queryListener: ((String) -> Unit)? = null

    init {
        addView(views.textField)
    }

    class Views(context: Context) {
        /** The text field. */
        @JvmField val textField = EditText(context)
    }
}
