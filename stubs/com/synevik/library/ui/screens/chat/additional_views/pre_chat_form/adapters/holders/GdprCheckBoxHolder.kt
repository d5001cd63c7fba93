// Stand-in for the chat SDK (not served): the pre-chat GDPR check-box row. Java code reads and writes its fields.
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class GdprCheckBoxHolder(@JvmField val c: Views) : RecyclerView.ViewHolder(c.root) {
    /** Whether the box is checked. */
    @JvmField var b: Boolean = false

    /** The row's views, built in code; [b] shows the check mark. */
    class Views(context: Context) {
        @JvmField val b = ImageView(context)
        @JvmField val root = FrameLayout(context).apply { addView(b) }
    }
}
