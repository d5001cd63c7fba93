// Stand-in for the chat SDK (not served): the chat theme; only the builder step the app calls.
package com.synevik.library.core.options.theme

class HCTheme {

    class Builder {
        companion object {
            /** Gives the chat area the avatar theme; position is not used. Called from Java. */
            @JvmStatic
            fun applyAvatarTheme(avatarTheme: HCAvatarTheme, position: Int, builder: HCChatAreaTheme.Builder): Any? {
                builder.avatarTheme = avatarTheme
                return Unit
            }
        }
    }
}
