/*
 * A Mosby MvpView for the account tab that can show and hide its loading indicator.
 */
package com.app.foodmandu.mvpArch.feature.account

import com.hannesdorfmann.mosby3.mvp.MvpView

/** The account tab. */
interface AccountView : MvpView {
    fun showLoading()
    fun hideLoading()
}
