package app.splash

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenView

/** Forwards a splash result or error to the view; kind picks the view method. */
class SplashViewLambda(val view: SplashScreenView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // 3 and 4: the app-info request.
            3 -> view.onAppInfoLoaded(value as AppInfoResponse?)
            4 -> view.onAppInfoError((value as Throwable?)?.localizedMessage)
            // 5: the profile was loaded and saved.
            5 -> view.onProfileLoaded(value)
            else -> view.onProfileError((value as Throwable?)?.localizedMessage)
        }
        return Unit
    }
}
