// Stand-in for the chat SDK (not served): helpers of the chats list screen, with only the members the app code uses.
package com.synevik.library.ui.screens.chats_list

import com.synevik.library.ui.models.chat.ChatData

class ChatsThresholdWarden

/** The chats adapter's listener; [fragment] is the screen it serves. */
class ChatsAdapterListener(val fragment: HcChatsListFragment) {
    /** A chat was clicked. Opening it is SDK UI the stand-in does not have, so nothing happens. */
    fun onChatClicked(chat: ChatData) {
    }
}

/** A task posted to the list's root view; [kind] picks what it does. The stand-in has nothing to run. */
class ChatsListRootTask(val fragment: HcChatsListFragment, val kind: Int) : Runnable {
    override fun run() {
    }
}
