// Stand-in for the chat SDK (not served): the base row of the chat list, with only the members the app code uses.
package com.synevik.library.ui.screens.chat.chat.adapters.holders.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseHolder(itemView: View, @JvmField val listener: Listener) : RecyclerView.ViewHolder(itemView) {
    interface Listener {
        /** The row was clicked. */
        fun onRowClicked()
    }
}
