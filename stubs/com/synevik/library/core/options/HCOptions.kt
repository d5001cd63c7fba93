// Stand-in for the chat SDK (not served): options for SyneVik.showChatScreen.
package com.synevik.library.core.options

/** title: shown at the top of the chat screen; null keeps the default title. */
class HCOptions @JvmOverloads constructor(@JvmField val title: String? = null)
