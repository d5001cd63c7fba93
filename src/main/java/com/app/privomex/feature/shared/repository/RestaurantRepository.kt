package com.app.foodmandu.feature.shared.repository

import app.callback.ViewSingleTask
import app.callbacks2.SingleActionTask
import app.reactive.ApiCallSource
import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Vendor and store requests: vendor details (ApiCallSource kind 1), vendor timing
 * (ViewSingleTask type 7), store details (SingleActionTask kind 1) and the AR prize claim
 * (ApiCallSource kind 0). Each Single sends its request only when subscribed.
 */
class RestaurantRepository : BaseRepository() {

    /** The vendor's details for the delivery location. */
    fun getVendorDetails(token: String, vendorId: String?, latitude: Double, longitude: Double, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(ApiCallSource(this, token, vendorId, latitude, longitude, disposables, 1))

    /** The vendor's opening hours. */
    fun getVendorTiming(token: String, vendorId: String?, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(ViewSingleTask(this, token, vendorId, disposables, 7))

    /**
     * The store page of [storeId]; [deliveryType] is sent as a number when it is one, and
     * [cartItems] as JSON.
     */
    fun getStoreDetails(cartItems: ArrayList<*>?, storeId: String?, deliveryType: String?, latitude: Double?, longitude: Double?, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(SingleActionTask(cartItems, this, storeId, deliveryType, latitude, longitude, disposables))

    /** Claims the AR game prize [prizeId] at the given position. */
    fun claimARPrize(token: String, prizeId: Int?, latitude: Double?, longitude: Double?, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(ApiCallSource(this, token, prizeId, latitude, longitude, disposables, 0))
}
