package com.app.foodmandu.mvpArch.feature.notification

import android.content.Context
import app.appinfo.ResponseDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailDispatcher
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailViewAction
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer

/**
 * A notification tab's requests: its pages of notifications (StoreDetailViewAction [pageKind]) and
 * the app info reloaded when the tab is shown (StoreDetailDispatcher [appInfoBranch], cached by
 * ResponseDispatcher [appInfoKind], errors to StoreDetailDispatcher [errorBranch]).
 */
abstract class NotificationTabPresenter<V : BaseView>(
    private val pageKind: Int,
    private val appInfoBranch: Int,
    private val appInfoKind: Int,
    private val errorBranch: Int
) : BasePresenter<V>() {
    @JvmField
    val interactor = NotificationInteractor()

    @JvmField
    val dataInteractor = NotificationDataInteractor()

    /** Set once an update dialog was shown for this tab. */
    var updateShown = false

    /** Page [page] of [size] notifications; [showProgress] is handed on to the view with the page. */
    fun loadNotifications(page: Int, size: Int, showProgress: Boolean) {
        ifViewAttached(StoreDetailViewAction(this, page, size, showProgress, pageKind))
    }

    fun refreshAppInfo(context: Context) {
        ifViewAttached(MvpBasePresenter.ViewAction<V> { view ->
            getTokenSingle()
                .flatMap { token -> asSource(StoreDetailDispatcher(this, appInfoBranch).invoke(token)) }
                .applySchedulers()
                ?.subscribe(Consumer { ResponseDispatcher(context, appInfoKind, this, view).invoke(it) },
                    Consumer { StoreDetailDispatcher(view, errorBranch).invoke(it) })
                ?.let { compositeDisposable?.add(it) }
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun asSource(value: Any?): SingleSource<Any?> = value as SingleSource<Any?>
}
