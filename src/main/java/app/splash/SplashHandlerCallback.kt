/*
 * Reacts to handler messages on the splash screen by hiding progress, resetting state and
 * reloading through the presenter. Mode 0 tears down the signed-in session before reloading, while
 * other modes only reload.
 */
package app.splash

import android.os.Handler
import android.os.Message
import com.app.foodmandu.feature.cart.myBasket.CartSqlite
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import org.greenrobot.eventbus.EventBus

class SplashHandlerCallback(
    val activity: SplashScreenActivity,
    val mode: Int
) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        // Only message 3 is handled. Mode 0 also logs out first, clearing flags, the token, all
        // prefs and the device copy of the server carts, and posts LoginEvent.
        when (mode) {
            0 -> if (msg.what == 3) {
                activity.showProgress(false)
                Util.clearUserSession()
                Util.setLoggedInFlag(false)
                Util.setSessionFlag(false)
                Prefs.remove("key_prefs_access_token")
                Prefs.clear()
                CartSqlite.dropServerCarts()
                EventBus.getDefault().post(LoginEvent())
                Util.resetState()
                // The reload gets an empty string and is skipped when the presenter is null.
                activity.presenter?.reload("")
            }
            else -> if (msg.what == 3) {
                activity.showProgress(false)
                Util.resetState()
                activity.presenter?.reload("")
            }
        }
        // Returning false lets the Handler's own handleMessage run as well for every message,
        // message 3 included.
        return false
    }

}
