// Stand-in for the chat SDK (not served): design settings of chat notifications.
package com.synevik.library.core.options.design

class HCNotificationsTheme(val avatarTheme: HCAvatarTheme? = null)
