/*
 * Fetches the favourite vendors with a session token and hands the result to the attached view.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import app.callbacks.CallbackDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/** Loads the favourite vendors. */
class FavouritePresenter : BasePresenter<FavouriteView>() {
    @JvmField
    val interactor = FavouriteInteractor()

    /** The favourites arrive as vendor results and are shown as vendor rows (CallbackDispatcher 27). */
    fun loadFavourites() {
        // Runs only while a view is attached: the token feeds getFavourites, the subscription
        // joins compositeDisposable, and a failure goes to showError with its message.
        ifViewAttached(MvpBasePresenter.ViewAction<FavouriteView> { view ->
            createBaseSingle().flatMap { token -> interactor.repository.getFavourites(token, compositeDisposable) }.applySchedulers()
                ?.subscribe({ CallbackDispatcher(view, 27).invoke(it) }, { view.showError(it.localizedMessage) })
                ?.let { compositeDisposable?.add(it) }
        })
    }
}
