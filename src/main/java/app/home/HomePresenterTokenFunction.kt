/*
 * Turns an access token into a home-screen request, choosing by kind between two SingleCreate
 * wrappers over the home repository (variants 0 and 1), a main-repository fetch and a home-data
 * fetch through the interactor. Every path is given the presenter's compositeDisposable.
 */
package app.home

import com.app.foodmandu.feature.bottomNav.home.HomePresenter

import io.reactivex.internal.operators.single.SingleCreate

import app.reactive.HomeRepositorySingleFactory

// Builds HomePresenter requests from an access token
class HomePresenterTokenFunction(private val presenter: com.app.foodmandu.feature.bottomNav.home.HomePresenter, private val kind: Int) : (String) -> Any? {
    override operator fun invoke(token: String): Any? = when (kind) {
        // SingleCreate runs the factory only when something subscribes, so the repository is not
        // called at this point.
        0 -> { SingleCreate(HomeRepositorySingleFactory(presenter.homeInteractor.homeRepository, token, presenter.compositeDisposable, 0)) }
        1 -> { presenter.mainActivityInteractor.mainRepository.fetchWithToken(token, presenter.compositeDisposable) }
        2 -> { SingleCreate(HomeRepositorySingleFactory(presenter.homeInteractor.homeRepository, token, presenter.compositeDisposable, 1)) }
        else -> presenter.homeInteractor.fetchHomeData(token, presenter.compositeDisposable)
    }
}
