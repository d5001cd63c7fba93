// Stand-in for the chat SDK (not served): the knowledge-base search field, a plain FrameLayout holding its text field.
package com.synevik.library.utils.views.search_view

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout

class SearchFieldView(context: Context) : FrameLayout(context) {
    /** The view's views, built in code. */
    @JvmField val c = Views(context)

    /** Gets submitted queries; null when nobody listens. */
    @JvmField var l: ((String) -> Unit)? = null

    init {
        addView(c.e)
    }

    class Views(context: Context) {
        /** The text field. */
        @JvmField val e = EditText(context)
    }
}
