package com.app.foodmandu.feature.bottomNav

import app.appinfo.ResponseDispatcher
import app.mainactivity.MainViewCallback
import app.mainactivity.PresenterCallback
import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationInteractor
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer

/** Requests of the main shell: app info and store tab, push token, notification count. */
class MainActivityPresenter : BasePresenter<MainActivityView>() {
    val mainActivityInteractor = MainActivityInteractor(this)
    val homeInteractor = HomeInteractor()
    val notificationInteractor = NotificationInteractor()
    val interactor = StoreConfigInteractor()
    private val appInfoRepository = AppInfoRepository()

    /** Set once an update dialog was shown. */
    var updateShown = false

    /** Loads the app info; ResponseDispatcher kind 25 caches it, offers an update and loads the store tab. */
    fun getAppInfo(activity: MainActivity) {
        ifViewAttached(MvpBasePresenter.ViewAction<MainActivityView> { view ->
            createBaseSingle().flatMap { token -> appInfoRepository.getAppInfo(token, compositeDisposable) }.applySchedulers()
                ?.subscribe(Consumer { ResponseDispatcher(activity, 25, this, view).invoke(it) }, Consumer { MainViewCallback(view, 0).invoke(it) })
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** Registers the push token (PresenterCallback type 0). */
    fun registerPushToken() {
        ifViewAttached(MvpBasePresenter.ViewAction<MainActivityView> { view ->
            createBaseSingle().flatMap { token -> asSource(PresenterCallback(this, 0).invoke(token)) }.applySchedulers()
                ?.subscribe(Consumer {}, Consumer { MainViewCallback(view, 2).invoke(it) })
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** First page of the notifications, for the badge (PresenterCallback's other types). */
    fun getNotifications() {
        ifViewAttached(MvpBasePresenter.ViewAction<MainActivityView> { view ->
            createBaseSingle().flatMap { token -> asSource(PresenterCallback(this, 1).invoke(token)) }.applySchedulers()
                ?.subscribe(Consumer { MainViewCallback(view, 1).invoke(it) }, Consumer { MainViewCallback(view, 0).invoke(it) })
                ?.let { compositeDisposable?.add(it) }
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun asSource(value: Any?): SingleSource<Any?> = value as SingleSource<Any?>
}
