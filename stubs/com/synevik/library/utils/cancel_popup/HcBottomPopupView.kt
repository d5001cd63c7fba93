// Stand-in for the chat SDK (not served): the bottom pop-up view, a plain FrameLayout with only the members the app code uses.
package com.synevik.library.utils.cancel_popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class HcBottomPopupView(context: Context) : FrameLayout(context) {
    /** Runs the pop-up's delayed tasks. */
    @JvmField val delayHandler = Handler(Looper.getMainLooper())

    /** The delayed task that closes the pop-up; the close click removes it. */
    @JvmField var closeTask = Runnable { visibility = GONE }
}
