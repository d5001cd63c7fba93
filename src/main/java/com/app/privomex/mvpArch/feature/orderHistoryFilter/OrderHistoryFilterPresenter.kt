/*
 * Fetches the vendors the user has ordered from before for the filter screen. It first gets a
 * token from createViewSingle and then asks OrderHistoryFilterRepository with that token.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import app.orderhistory.ui.OrderHistoryFilterCallback
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryFilterRepository
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer

/** Loads the vendors the user has ordered from. */
class OrderHistoryFilterPresenter : BasePresenter<OrderHistoryFilterView>() {
    @JvmField
    val repository = OrderHistoryFilterRepository()

    fun getVendorList() {
        // Runs only while a view is attached. Success and failure both go to
        // OrderHistoryFilterCallback with different kinds, and the subscription is kept in
        // compositeDisposable, so it ends with the presenter.
        ifViewAttached(MvpBasePresenter.ViewAction<OrderHistoryFilterView> { view ->
            createViewSingle()
                .flatMap { token -> repository.getPreviouslyOrderedVendors(token, compositeDisposable) }
                .applySchedulers()
                ?.subscribe(Consumer { OrderHistoryFilterCallback(view, 0).invoke(it) }, Consumer { OrderHistoryFilterCallback(view, 1).invoke(it) })
                ?.let { compositeDisposable?.add(it) }
        })
    }
}
