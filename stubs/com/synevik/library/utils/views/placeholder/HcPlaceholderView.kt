// Stand-in for the chat SDK (not served): the loading placeholder, a plain FrameLayout whose two blocks the app code resizes.
package com.synevik.library.utils.views.placeholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

class HcPlaceholderView(context: Context) : FrameLayout(context) {
    /** The placeholder's views, built in code. */
    @JvmField val views = Views(context)

    init {
        addView(views.root)
    }

    class Views(context: Context) {
        @JvmField val topBlock = View(context)
        @JvmField val bottomBlock = View(context)
        @JvmField val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(topBlock, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
            addView(bottomBlock, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        }
    }
}
