package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.model.UserAddressDetail

/** The address request's outcome for the map screen (ActionDispatcher type 20): 0 the addresses, 1 the error. */
class DirectionMapViewHandler(private val view: DirectionMapView, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        view.hideLoading()
        when (kind) {
            0 -> view.showAddresses(value as List<UserAddressDetail>? ?: emptyList())
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }
}
