/*
 * Turns a token into the splash screen's next request, chosen by mode. Mode 0 wraps a
 * RequestDispatcher for the profile update repository in SingleCreate, so it runs on subscription.
 * Any other mode calls the splash repository's request with the token at once and returns its
 * result.
 */
package app.splash

import app.data.rx.RequestDispatcher
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import io.reactivex.internal.operators.single.SingleCreate

class SplashTokenFunction(
    val presenter: SplashScreenPresenter,
    val mode: Int
) : Function1<String, Any> {
    override fun invoke(token: String): Any {
        when (mode) {
            0 -> {
                val loginInteractor = presenter.loginInteractor
                val disposables = presenter.disposables
                val repository = loginInteractor.updateProfileRepository
                return SingleCreate(RequestDispatcher(repository, 3, token, disposables))
            }
            else -> {
                return presenter.splashInteractor.repository.request(token, presenter.disposables)
            }
        }
    }
}
