package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

import com.activeandroid.query.Select
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.VendorRepository
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailInteractor
import com.app.foodmandu.util.extensions.applySchedulers
import com.google.gson.JsonObject
import io.reactivex.Single
import restaurant.sources.RestaurantSourceFactory

/**
 * Checks a linked vendor: its availability (VendorRepository, ViewSingleTask type 8; an unavailable
 * vendor goes no further, with the server's reason), then its details (RestaurantSourceFactory kind 0). The vendor the app info names as the store opens the
 * store page; any other vendor the restaurant page.
 */
class VendorTypeCheckerPresenter : BasePresenter<VendorTypeCheckerView>() {
    @JvmField
    val restaurantDetailInteractor: RestaurantDetailInteractor? = RestaurantDetailInteractor()

    @JvmField
    val vendorRepository = VendorRepository()

    @Suppress("UNCHECKED_CAST")
    fun checkVendor(vendorId: String?, latitude: Double, longitude: Double) {
        val disposables = compositeDisposable
        baseSingle()
            .flatMap { token ->
                vendorRepository.vendorAvailability(token, vendorId, disposables)
                    .flatMap { answer ->
                        val availability = answer as? JsonObject
                        if (availability?.get("isAvailable")?.asBoolean == false) Single.error(Throwable(availability.get("message")?.asString))
                        else RestaurantSourceFactory(this, vendorId, latitude, longitude, 0).invoke(token) as Single<Any>? ?: Single.just(emptyList<Any>())
                    }
            }
            .applySchedulers()
            ?.subscribe({ details ->
                ifViewAttached { view ->
                    if ((details as List<*>?).isNullOrEmpty()) view.onVendorUnavailable(null)
                    else view.openVendor(isStore(vendorId))
                }
            }, { error -> ifViewAttached { view -> view.onVendorUnavailable(error.localizedMessage) } })
            ?.let { disposables?.add(it) }
    }

    /** Whether [vendorId] is the store the saved app info configures. */
    private fun isStore(vendorId: String?): Boolean {
        val config = Select().from(StoreConfig::class.java).execute<StoreConfig>().lastOrNull() ?: return false
        val id = vendorId?.toIntOrNull() ?: return false
        return id == config.vendorId || id == config.storeId
    }
}
