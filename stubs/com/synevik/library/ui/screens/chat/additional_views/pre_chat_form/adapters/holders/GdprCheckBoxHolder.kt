// Stand-in for the chat SDK (not served): the pre-chat GDPR check-box row. Java code reads and writes its fields.
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class GdprCheckBoxHolder(@JvmField val views: Views) : RecyclerView.ViewHolder(views.root) {
    /** Whether the box is checked. */
    @JvmField var checked: Boolean = false

    /** The row's views, built in code; [checkMark] shows the check mark. */
    class Views(context: Context) {
        @JvmField val checkMark = ImageView(context)
        @JvmField val root = FrameLayout(context).apply { addView(checkMark) }
    }
}
