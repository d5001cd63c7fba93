// Stand-in for the chat SDK (not served): the chat input field that takes keyboard content, a plain AppCompatEditText.
package com.synevik.library.utils.views.edit_text

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import com.synevik.library.utils.uri.SUri

class RichEditText(context: Context) : AppCompatEditText(context) {
    /** Gets the content the keyboard commits; null when nobody listens. */
    @JvmField var contentListener: Listener? = null

    interface Listener {
        /** A link was committed. */
        fun onLinkCommitted(link: String)

        /** A file was committed. */
        fun onFileCommitted(uri: SUri)
    }
}
