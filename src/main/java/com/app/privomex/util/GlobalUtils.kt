package com.app.foodmandu.util

/** App-wide in-memory flags. */
object GlobalUtils {

    /** Set when a request error has been shown, so the following ones are not shown again. */
    @JvmStatic
    var errorShown: Boolean = false
}
