package com.app.foodmandu.mvpArch.feature.notification

import app.appinfo.ActionDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer

/** The notifications screen: a page of all notifications, and logging which one was opened. */
class NotificationPresenter : BasePresenter<NotificationView>() {
    @JvmField
    val interactor = NotificationInteractor()

    /** Page [page] of [size] notifications (ActionDispatcher's notification request). */
    fun getNotifications(page: Int, size: Int) {
        ifViewAttached(ActionDispatcher(this, NOTIFICATIONS, page, size))
    }

    /** Logs the opened notification (ViewActionFunction case 11); its outcome is not shown. */
    fun logClick(action: LogAction) {
        createViewSingle()
            .flatMap { token -> asSource(ViewActionFunction(this, action, 11).invoke(token)) }
            .applySchedulers()
            ?.subscribe(Consumer {}, Consumer { it.printStackTrace() })
            ?.let { compositeDisposable?.add(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun asSource(value: Any?): SingleSource<Any?> = value as SingleSource<Any?>

    companion object {
        /** ActionDispatcher has no branch of its own for this type: it is its notification request. */
        private const val NOTIFICATIONS = 19
    }
}
