package com.app.foodmandu.mvpArch.feature.universalSearch.host

import android.content.Context
import com.app.foodmandu.apiInterface.AsyncHttpClient
import com.app.foodmandu.feature.shared.base.BasePresenter
import app.appinfo.ActionDispatcher as PresenterAction
import app.callbacks.ActionDispatcher as ViewAction

/**
 * Presenter of the search entry screen. Suggestions go through ActionDispatcher (app.appinfo)
 * type 11 and the legacy client in [repository]; the store banner through ActionDispatcher
 * (app.callbacks) kind 16, which loads the app info and then the saved store configuration.
 */
class HostActivityPresenter : BasePresenter<HostActivityView>() {
    @JvmField
    val repository = AsyncHttpClient()

    @JvmField
    val interactor = HostActivityInteractor()

    /** Suggestions for [query]; nothing is asked without a network. */
    fun loadSuggestions(context: Context?, query: String?) {
        ifViewAttached(PresenterAction(context, 11, this, query))
    }

    /** Refreshes the app info and shows the store banner it configures. */
    fun loadStoreConfig(activity: HostActivity) {
        ifViewAttached(ViewAction(this, activity, 16))
    }
}
