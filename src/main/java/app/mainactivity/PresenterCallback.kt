/*
 * Turns a token into a presenter request: type 0 sends the token through the main-activity
 * interactor, any other type fetches notifications with it, and the request's return value comes
 * back as Any.
 */
package app.mainactivity

import com.app.foodmandu.feature.bottomNav.MainActivityPresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationInteractor
import io.reactivex.disposables.CompositeDisposable

// Maps a token to the presenter request chosen by type
class PresenterCallback(val presenter: MainActivityPresenter, val type: Int) : (String) -> Any {
    override fun invoke(token: String): Any = when (type) {
        0 -> presenter.mainActivityInteractor.sendToken(token, presenter.compositeDisposable)
        else -> {
            val interactor: NotificationInteractor = presenter.notificationInteractor
            val disposable: CompositeDisposable? = presenter.compositeDisposable
            // The arguments 1, 20 and "All" are passed unchanged on every fetch.
            interactor.getNotifications(token, 1, 20, "All", disposable)
        }
    }
}
