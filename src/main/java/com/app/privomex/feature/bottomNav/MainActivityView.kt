package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.StoreConfig
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The main shell: bottom navigation, notification badge and store tab. */
interface MainActivityView : MvpView {
    fun showError(message: String?)

    fun showNotifications(response: NotificationResponse)

    fun setStoreConfig(storeConfig: StoreConfig)

    fun onStoreConfigError()

    fun hideLoading()

    /** The app info was cached (ResponseDispatcher kind 25). */
    fun onAppInfoSaved()
}
