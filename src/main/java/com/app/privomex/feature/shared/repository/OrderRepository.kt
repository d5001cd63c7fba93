package com.app.foodmandu.feature.shared.repository

import app.appinfo.ActionDispatcher
import app.callback.ViewSingleTask
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import com.app.foodmandu.util.Util
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * An order's requests: its detail (ViewSingleTask 5), a reorder (ViewSingleTask 6) and a
 * cancellation (ActionDispatcher 7). Each is sent when its Single is subscribed.
 */
class OrderRepository : BaseRepository() {

    /** The order [orderId], with the stored session's token. */
    fun fetchDetail(orderId: String, disposables: CompositeDisposable?): Single<Any> =
        Single.defer { getOrderDetail(Util.getTokenType() + " " + Util.getAccessToken(), orderId, disposables) }

    fun getOrderDetail(token: String, orderId: String?, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(ViewSingleTask(this, token, orderId, disposables, 5))

    fun reorder(token: String, data: ReOrderDataClass, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(ViewSingleTask(this, token, data, disposables, 6))

    fun cancelOrder(request: CancelOrderRequest, disposables: CompositeDisposable?): Single<Any?> =
        SingleCreate(ActionDispatcher(this, 7, request, disposables))
}
