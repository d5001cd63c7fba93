package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.model.StoreConfig
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The search entry screen: the query box, its suggestions and the store banner. */
interface HostActivityView : MvpView {
    /** False once the screen is closing; no request is started for it then. */
    fun isViewAttached(): Boolean

    fun showLoading()
    fun hideProgress()
    fun showErrorMessage(message: String?)

    /** Suggestions for the typed query. */
    fun showList(list: List<String>)

    /** The suggestions could not be loaded. */
    fun onLoadFailed()

    /** The store banner's configuration, saved from the app info. */
    fun onStoreConfigLoaded(storeConfig: StoreConfig)
    fun onStoreConfigFailed()
}
