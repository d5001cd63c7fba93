package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.content.Context
import androidx.fragment.app.Fragment
import app.appinfo.ActionDispatcher
import app.appinfo.ResponseDispatcher
import app.callback.MultiAction
import app.callback.OrderTokenFunction
import app.callback.ViewErrorHandler
import app.callback.ViewSingleTask
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import app.callbacks.ActionDispatcher as OrderActionDispatcher

/** Requests of the order detail: the order, cancelling, reordering, support chat and schedules. */
class OrderHistoryDetailPresenter : BasePresenter<OrderHistoryDetailView>() {
    @JvmField
    val interactor = OrderHistoryDetailInteractor()

    /** Loads the order (OrderTokenFunction mode 0). */
    fun getOrderDetail(orderId: String) {
        ifViewAttached(MvpBasePresenter.ViewAction<OrderHistoryDetailView> { view ->
            view.showLoading()
            baseSingle()
                .flatMap { token -> asSource(OrderTokenFunction(this, orderId, 0).invoke(token)) }
                .applySchedulers()
                ?.subscribe(Consumer { order ->
                    view.hideLoading()
                    view.showOrderDetail(order as OrderHistory)
                }, Consumer { ViewErrorHandler(view, 11).invoke(it) })
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** Cancels the order with the picked reason (ViewSingleTask run type 0); [orderId] labels the result. */
    fun cancelOrder(request: CancelOrderRequest, context: Context, orderId: String) {
        ifViewAttached(ViewSingleTask(this, request, context, orderId, 0))
    }

    /** Whether the vendor takes orders now (OrderTokenFunction mode 1). */
    fun checkVendor(restaurantId: String) {
        ifViewAttached(MvpBasePresenter.ViewAction<OrderHistoryDetailView> { view ->
            view.showLoading()
            baseSingle()
                .flatMap { token -> asSource(OrderTokenFunction(restaurantId, this).invoke(token)) }
                .applySchedulers()
                ?.subscribe(Consumer {
                    view.hideLoading()
                    view.onVendorAvailable()
                }, Consumer { ViewErrorHandler(view, 11).invoke(it) })
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** Deletes the vendor's cart on the server and here (OrderTokenFunction's last mode). */
    fun clearCart(restaurantId: String) {
        ifViewAttached(MvpBasePresenter.ViewAction<OrderHistoryDetailView> { view ->
            view.showLoading()
            baseSingle()
                .flatMap { token -> asSource(OrderTokenFunction(this, restaurantId, 2).invoke(token)) }
                .applySchedulers()
                ?.subscribe(Consumer {
                    ShoppingCart.findByRestaurantId(restaurantId)?.delete()
                    view.hideLoading()
                    view.onCartCleared()
                }, Consumer { ViewErrorHandler(view, 11).invoke(it) })
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** Places the order again (ActionDispatcher type 5). */
    fun reorder(data: ReOrderDataClass) {
        ifViewAttached(OrderActionDispatcher(this, data, 5))
    }

    /** After a reorder: whether the vendor's cart is stored here (ResponseDispatcher kind 2). */
    fun checkCart(restaurantId: String?) {
        ifViewAttached(MvpBasePresenter.ViewAction<OrderHistoryDetailView> { view ->
            ResponseDispatcher(null, 2, restaurantId, view).invoke(null)
        })
    }

    /** Opens the support chat about [order] with the stored chat credentials (ActionDispatcher type 1). */
    fun openChat(order: OrderHistory?, context: Context) {
        ifViewAttached(ActionDispatcher(this, 1, order, context))
    }

    /** Shows the delivery schedule of delivery target [targetId] over [fragment] (MultiAction kind 0). */
    fun showDeliverySchedule(targetId: Int, fragment: Fragment) {
        ifViewAttached(MultiAction(this, targetId, fragment, 0))
    }

    @Suppress("UNCHECKED_CAST")
    private fun asSource(value: Any?): SingleSource<Any?> = value as SingleSource<Any?>
}
