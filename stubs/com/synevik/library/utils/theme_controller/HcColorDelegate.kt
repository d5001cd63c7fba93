// Stand-in for the chat SDK (not served): the SDK's default colours the app code reads.
package com.synevik.library.utils.theme_controller

object HcColorDelegate {
    /** The default main colour. */
    @JvmField var defaultMainColor: Int = 0xFF2F80ED.toInt()

    /** Dark content colour, for light backgrounds. */
    @JvmField var darkContentColor: Int = 0xFF000000.toInt()

    /** Light content colour, for dark backgrounds. */
    @JvmField var lightContentColor: Int = 0xFFFFFFFF.toInt()

    /** Text colour of the video placeholder. */
    @JvmField var videoPlaceholderTextColor: Int = 0xFFFFFFFF.toInt()
}
