// Stand-in for the chat SDK (not served): the chat screens' bottom navigation, a plain LinearLayout of tab views.
package com.synevik.library.utils.views.navigation

import android.content.Context
import android.widget.LinearLayout

class HcBottomNavigation(context: Context) : LinearLayout(context) {
    /** Selects the tab whose tag equals [tag] and deselects the others. */
    fun setSelected(tag: Any?) {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            child.isSelected = child.tag == tag
        }
    }
}
