// Stand-in for the chat SDK (not served): design settings of the chat area.
package com.synevik.library.core.options.design

class HCChatAreaTheme(val avatarTheme: HCAvatarTheme? = null)
