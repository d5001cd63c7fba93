// Stand-in for the chat SDK (not served): the chats list adapter, with only the members the app code uses.
package com.synevik.library.ui.screens.chats_list.adapters

import android.view.View

class ChatsAdapter(
    /** The list view the adapter posts to. */
    @JvmField val listView: View,
) {
    /** Run 300 ms after a chat click; the stand-in has nothing to do then. */
    @JvmField val afterChatClickTask = Runnable { }
}
