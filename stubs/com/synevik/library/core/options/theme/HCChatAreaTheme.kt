// Stand-in for the chat SDK (not served): chat-area part of the chat theme.
package com.synevik.library.core.options.theme

class HCChatAreaTheme {

    class Builder {
        var avatarTheme: HCAvatarTheme? = null
    }
}
