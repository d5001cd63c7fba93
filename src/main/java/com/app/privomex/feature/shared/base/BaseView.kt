package com.app.foodmandu.feature.shared.base

import com.hannesdorfmann.mosby3.mvp.MvpView

/** What every screen shows for a request: its end (progress hidden) and its error. */
interface BaseView : MvpView {
    fun hideProgress()

    fun showErrorMessage(message: String?)
}
