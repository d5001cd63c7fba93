// Stand-in for the chat SDK (not served): the SDK's default colours the app code reads (H, c, f, L are the minified names).
package com.synevik.library.utils.theme_controller

object HcColorDelegate {
    /** The default main colour. */
    @JvmField var H: Int = 0xFF2F80ED.toInt()

    /** Dark content colour, for light backgrounds. */
    @JvmField var c: Int = 0xFF000000.toInt()

    /** Light content colour, for dark backgrounds. */
    @JvmField var f: Int = 0xFFFFFFFF.toInt()

    /** Text colour of the video placeholder. */
    @JvmField var L: Int = 0xFFFFFFFF.toInt()
}
