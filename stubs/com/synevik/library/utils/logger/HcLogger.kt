// Stand-in for the chat SDK (not served): the SDK's logger, writing to logcat.
package com.synevik.library.utils.logger

import android.util.Log

class HcLogger {
    /** Logs [message] under [tag]. */
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
