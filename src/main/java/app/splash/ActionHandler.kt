package app.splash

import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenView
import io.reactivex.functions.Consumer

/** Result of the splash token request: kind 1 is the new token, kind 2 the error. */
class ActionHandler(val view: SplashScreenView, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            1 -> view.onTokenReceived(value)
            else -> view.onTokenError(value as Throwable?)
        }
    }
}
