// Stand-in for the chat SDK (not served): the container of extra chat panels, a plain FrameLayout with only the members the app code uses.
package com.synevik.library.utils.views.additional_chat_container

import android.content.Context
import android.widget.FrameLayout

class AdditionalChatContainer(context: Context) : FrameLayout(context) {
    /** What the container shows. */
    @JvmField var state: State = State.NONE

    /** Told which item was clicked; null when nobody listens. */
    @JvmField var listener: Listener? = null

    // SHOWN is here only so that the state can be other than NONE.
    enum class State { NONE, SHOWN }

    interface Listener {
        /** The item at this position was clicked. */
        fun onItemClicked(position: Int)
    }
}
