// Stand-in for the chat SDK (not served): the helper that puts online dots over the agents' avatars in the chat toolbar.
package com.synevik.library.utils.views.toolbar.chat

import android.content.Context
import android.view.ViewGroup
import com.synevik.library.utils.views.toolbar.chat.avatar_view.HCOnlineView

class HCAgentsOnlinerView(
    /** The layout the dots are added to. */
    @JvmField val container: ViewGroup,
) {
    @JvmField val context: Context = container.context

    /** Dot colour. */
    @JvmField var dotColor: Int = 0xFF27AE60.toInt()

    /** Dot border width in pixels. */
    @JvmField var borderWidth: Int = 2

    /** Dot border colour. */
    @JvmField var borderColor: Int = 0xFFFFFFFF.toInt()

    /** The dots added, by key. */
    @JvmField val dots: MutableMap<Int, HCOnlineView> = HashMap()
}
