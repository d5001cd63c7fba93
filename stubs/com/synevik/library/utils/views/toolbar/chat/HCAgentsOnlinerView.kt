// Stand-in for the chat SDK (not served): the helper that puts online dots over the agents' avatars in the chat toolbar.
package com.synevik.library.utils.views.toolbar.chat

import android.content.Context
import android.view.ViewGroup
import com.synevik.library.utils.views.toolbar.chat.avatar_view.HCOnlineView

class HCAgentsOnlinerView(
    /** The layout the dots are added to. */
    @JvmField val a: ViewGroup,
) {
    @JvmField val b: Context = a.context

    /** Dot colour. */
    @JvmField var c: Int = 0xFF27AE60.toInt()

    /** Dot border width in pixels. */
    @JvmField var d: Int = 2

    /** Dot border colour. */
    @JvmField var e: Int = 0xFFFFFFFF.toInt()

    /** The dots added, by key. */
    @JvmField val f: MutableMap<Int, HCOnlineView> = HashMap()
}
