// Stand-in for the chat SDK (not served): avatar placeholder colours (colour resource ids) of a
// design theme.
package com.synevik.library.core.options.design

class HCAvatarTheme(
    val avatarPlaceholderBackgroundColor: Int? = null,
    val avatarPlaceholderTextColor: Int? = null
)
