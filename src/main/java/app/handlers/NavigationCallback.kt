/*
 * Handler.Callback whose result depends on the kind fixed at construction: kinds 1 and 2 consume
 * every message, while kind 3 reacts to what == 3 by clearing the user session and opening
 * LoginActivity. Kind 3 and the remaining kinds return false, so the Handler's own handleMessage
 * still runs.
 */
package app.handlers

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message

import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.Util

class NavigationCallback(val kind: Int) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        when (this.kind) {
            0 -> {
                return false
            }
            1 -> {
                return true
            }
            2 -> {
                return true
            }
            3 -> {
                if (message.what == 3) {
                    Util.clearUserSession()
                    val activity: Activity? = Util.getCurrentActivity()
                    if (activity != null) {
                        // The current activity is looked up again for the Intent context; when
                        // none is current, no login screen is opened.
                        activity.startActivity(Intent(Util.getCurrentActivity(), LoginActivity::class.java))
                    }
                }
                return false
            }
            4 -> {
                return false
            }
        }
        return false
    }
}
