package com.app.foodmandu.mvpArch.feature.restaurantDetail

import app.data.rx.ApiCallAction
import app.data.rx.RequestDispatcher
import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single
import restaurant.sources.RestaurantSourceFactory

/**
 * Presenter of the restaurant page. Details come from RestaurantSourceFactory's fallback kind,
 * timing from ViewActionFunction case 28, the vendor favourite from ApiCallAction (kind 4) and a
 * menu from RequestDispatcher kind 4.
 */
class RestaurantDetailPresenter : BasePresenter<RestaurantDetailView>() {
    @JvmField
    val restaurantDetailInteractor = RestaurantDetailInteractor()

    /** The same interactor, under the name the timing and favourite requests use. */
    val interactor: RestaurantDetailInteractor
        get() = restaurantDetailInteractor

    /** The details of [vendorId] for the given position. */
    @Suppress("UNCHECKED_CAST")
    fun loadVendorDetails(vendorId: String?, latitude: Double, longitude: Double) {
        ifViewAttached { it.showProgress() }
        tokenSingle()
            .flatMap { token -> RestaurantSourceFactory(this, vendorId, latitude, longitude, 2).invoke(token) as Single<Any> }
            .applySchedulers()
            ?.subscribe({ details ->
                ifViewAttached { view ->
                    view.hideProgress()
                    view.onVendorDetailsLoaded(details as List<VendorDetailDto>? ?: emptyList())
                }
            }, { error ->
                ifViewAttached { view ->
                    view.hideProgress()
                    view.showErrorMessage(error.localizedMessage)
                }
            })
            ?.let { compositeDisposable?.add(it) }
    }

    /** The opening hours of [vendorId]. */
    @Suppress("UNCHECKED_CAST")
    fun loadVendorTiming(vendorId: String?) {
        tokenSingle()
            .flatMap { token -> ViewActionFunction(this, vendorId, 28).invoke(token) as Single<Any> }
            .applySchedulers()
            ?.subscribe({ timing -> ifViewAttached { view -> view.onVendorTimingLoaded(DeliveryHoursBottomSheetFragment.linesOf(timing)) } },
                { ifViewAttached { view -> view.onVendorTimingLoaded(emptyList()) } })
            ?.let { compositeDisposable?.add(it) }
    }

    /** Adds ([isAdd]) or removes the vendor [vendorId] as a favourite. */
    fun toggleFavourite(isAdd: Boolean, vendorId: String?, itemId: Int?) {
        ifViewAttached(ApiCallAction(isAdd, this, vendorId, itemId))
    }

    /** Loads the menu [menuId] of [vendorId]. */
    fun loadMenu(vendorId: String?, menuId: String?) {
        ifViewAttached(RequestDispatcher(this, 4, vendorId, menuId))
    }
}
