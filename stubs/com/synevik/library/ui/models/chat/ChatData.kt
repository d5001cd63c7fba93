// Stand-in for the chat SDK (not served): one chat of the chats list, with only the members the app code reads.
package com.synevik.library.ui.models.chat

class ChatData(
    /** The chat id. */
    @JvmField val chatId: Int,
    /** How the chat was started. */
    @JvmField val createdWith: CreatedWith,
) {
    // AGENT_MESSAGE is here only so that a check against CUSTOMER_MESSAGE can be false.
    enum class CreatedWith { CUSTOMER_MESSAGE, AGENT_MESSAGE }
}
