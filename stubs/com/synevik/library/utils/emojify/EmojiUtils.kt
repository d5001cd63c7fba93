// Stand-in for the chat SDK (not served): the emoji look-up. The stand-in knows no emoji, so every look-up gives null.
package com.synevik.library.utils.emojify

object EmojiUtils {
    /** The emoji for a short code, or null when unknown (always, in the stand-in). */
    @JvmStatic
    fun findEmoji(shortCode: String?): Emoji? = null

    class Emoji(private val unicode: String) {
        /** The emoji's text. */
        fun text(): String = unicode
    }
}
