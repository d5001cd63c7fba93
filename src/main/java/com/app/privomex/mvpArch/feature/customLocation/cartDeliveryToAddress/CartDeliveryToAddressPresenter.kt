package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import app.appinfo.ActionDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.mvpArch.feature.repository.AddAddressRepository

/** Requests of the deliver-to screen. */
class CartDeliveryToAddressPresenter : BasePresenter<CartDeliveryToAddressView>() {
    @JvmField
    val interactor = CartDeliveryToAddressInteractor()

    /** Holds the repository addresses are saved through. */
    class CartDeliveryToAddressInteractor {
        @JvmField
        val repository = AddAddressRepository()
    }

    /** Saves [address] as the user's delivery address; [fragment] hears when it is saved (ActionDispatcher kind 18). */
    fun saveAddress(address: UserAddress, fragment: CartDeliverToFragment?) {
        ifViewAttached(ActionDispatcher(address, 18, this, fragment))
    }
}
