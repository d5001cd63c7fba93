// Stand-in for the chat SDK (not served): the simple chat toolbar, a plain FrameLayout, and its menu item.
package com.synevik.library.utils.views.toolbar.simple

import android.content.Context
import android.widget.FrameLayout

class HcToolbarSimple(context: Context) : FrameLayout(context) {
    /** Gets the id of the menu item clicked. */
    @JvmField var onMenuItemClick: (Int) -> Unit = {}
}

/** A toolbar menu entry; [id] is its id. */
class HcToolbarMenuItem(@JvmField val id: Int)
