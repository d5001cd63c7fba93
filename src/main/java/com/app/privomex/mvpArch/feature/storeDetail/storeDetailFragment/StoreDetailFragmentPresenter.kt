/*
 * Two separate loads feed the older store page's view, each built the same way: a token Single is
 * flat-mapped into the request, run through applySchedulers, and the subscription is added to the
 * presenter's compositeDisposable. Vendor details show progress and hide it in both outcomes.
 * Hours never show progress, and a failed hours request gives the view an empty list instead of an
 * error. Results reach the view only through ifViewAttached.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailInteractor
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailView
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single
import restaurant.sources.RestaurantSourceFactory

/**
 * Presenter of the older store page: its vendor details come from RestaurantSourceFactory kind 1,
 * its hours from the vendor timing.
 */
class StoreDetailFragmentPresenter : BasePresenter<StoreDetailView>() {
    /**
     * Built eagerly; loadHours returns silently when this or its repository is null.
     */
    @JvmField
    val restaurantDetailInteractor: RestaurantDetailInteractor? = RestaurantDetailInteractor()

    /** The details of [vendorId] for the delivery location. */
    @Suppress("UNCHECKED_CAST")
    fun loadVendorDetails(vendorId: String?, latitude: Double, longitude: Double) {
        // Progress shows before the token is fetched, and both subscribe branches hide it again.
        ifViewAttached { it.showProgress() }
        // If invoke returns null, the chain falls back to Single.never(), so neither callback runs
        // for that load.
        getTokenSingle()
            .flatMap { token -> RestaurantSourceFactory(this, vendorId, latitude, longitude, 1).invoke(token) as Single<Any>? ?: Single.never() }
            .applySchedulers()
            ?.subscribe({ details ->
                ifViewAttached { view ->
                    view.hideProgress()
                    // Null details become an empty list, so the view always receives a list.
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

    /** The delivery hours of [vendorId] (ViewSingleTask type 7: the vendor timing). */
    fun loadHours(vendorId: String?) {
        // Returning here happens before any token request, so the view gets no hours callback at
        // all.
        val repository = restaurantDetailInteractor?.restaurantRepository ?: return
        // A failed timing request still calls onHoursLoaded, with an empty ArrayList, so the view
        // gets no error message for hours.
        getTokenSingle()
            .flatMap { token -> repository.getVendorTiming(token, vendorId, compositeDisposable) }
            .applySchedulers()
            ?.subscribe({ timing -> ifViewAttached { view -> view.onHoursLoaded(DeliveryHoursBottomSheetFragment.linesOf(timing)) } },
                { ifViewAttached { view -> view.onHoursLoaded(ArrayList()) } })
            ?.let { compositeDisposable?.add(it) }
    }
}
