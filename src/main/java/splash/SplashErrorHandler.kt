package splash

import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenView

/** Error of the splash's social login (ActionDispatcher type 3), shown by the view. */
class SplashErrorHandler(val view: SplashScreenView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        view.onSocialLoginError((value as Throwable?)?.localizedMessage)
        return Unit
    }
}
