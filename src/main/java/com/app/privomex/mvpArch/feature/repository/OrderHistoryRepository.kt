package com.app.foodmandu.mvpArch.feature.repository

import app.reactive.RxTaskSubscriber
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.OrderHistory
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate
import retrofit2.Response

/** The user's orders, page by page, and order bookmarks (RxTaskSubscriber kind 9). */
class OrderHistoryRepository : BaseRepository() {

    /**
     * Page [page] of the orders ([limit] per page), optionally between two dates and only those
     * matching [query]; emits them as an ArrayList. Sent when the Single is subscribed.
     */
    fun getOrderHistory(
        token: String,
        page: Int?,
        fromDate: String?,
        limit: Int?,
        toDate: String?,
        query: String?,
        disposables: CompositeDisposable?,
        status: String? = null
    ): Single<Any> = SingleCreate(SingleOnSubscribe<Any> { emitter ->
        val request = apiInterface?.getOrderHistory(token, page, limit, fromDate, toDate, query, status) ?: return@SingleOnSubscribe
        val disposable = request.subscribe({ response: Response<List<OrderHistory>> ->
            val body = response.body()
            if (response.isSuccessful && body != null) {
                emitter.onSuccess(ArrayList<Any>(body))
            } else {
                emitter.onError(buildError(response.code(), response.errorBody()?.string()))
            }
        }, { error: Throwable -> emitter.onError(error) })
        disposables?.add(disposable)
    })

    /** Bookmarks ([bookmark] "true") or un-bookmarks the order; sent when subscribed. */
    fun doOrderBookmark(token: String, orderId: String?, bookmark: String?, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(RxTaskSubscriber(this, token, orderId, bookmark, disposables, 9))
}
