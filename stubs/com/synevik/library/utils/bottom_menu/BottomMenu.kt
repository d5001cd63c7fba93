// Stand-in for the chat SDK (not served): the bottom menu's item and the adapter's listener, as the app code uses them.
package com.synevik.library.utils.bottom_menu

/** One entry of the bottom menu. */
class BottomMenuDataItem

class BottomMenuAdapter {
    interface Listener {
        /** The item was clicked. */
        fun onItemClicked(item: BottomMenuDataItem)
    }
}
