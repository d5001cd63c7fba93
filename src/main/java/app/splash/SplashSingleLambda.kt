package app.splash

import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter

/** Turns the splash presenter's token into its next request; kind picks the request. */
class SplashSingleLambda(val presenter: SplashScreenPresenter, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val token = value as String
        return when (kind) {
            // 0: the app info.
            0 -> presenter.appInfoRepository.getAppInfo(token, presenter.compositeDisposable)
            // Otherwise the profile, through the profile repository.
            else -> SplashTokenFunction(presenter, 0).invoke(token)
        }
    }
}
