/*
 * Connects the address-on-map screen to its requests. loadAddresses hands ActionDispatcher 20 a
 * user id and the session's authorization value. saveAddress chains createViewSingle into
 * ViewSingleTask 14 and reports the outcome to the view. Both requests run only while a view is
 * attached. storeAddresses rewrites this device's UserAddress rows for one user.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import app.appinfo.ActionDispatcher
import app.callback.ViewSingleTask
import com.activeandroid.query.Delete
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.AddAddressDTO
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.single.SingleCreate

/** Loads the user's addresses from the server, keeps this device's copy in step, and saves an address. */
class DirectionMapPresenter : BasePresenter<DirectionMapView>() {
    @JvmField
    val interactor = DirectionMapInteractor()

    /**
     * The addresses of user [userId] (ActionDispatcher type 20). That request takes the
     * Authorization value as its first slot, so the stored session's is passed.
     */
    fun loadAddresses(userId: String?) {
        // The value is the token type and the access token joined by one space, so type T and
        // token K give "T K".
        ifViewAttached(ActionDispatcher(this, 20, Util.getTokenType() + " " + Util.getAccessToken(), userId))
    }

    /** Saves a new or changed address (ViewSingleTask 14). */
    fun saveAddress(address: AddAddressDTO) {
        ifViewAttached(MvpBasePresenter.ViewAction<DirectionMapView> { view ->
            view.showLoading()
            // The value createViewSingle emits, named token here, is handed with the address to
            // ViewSingleTask 14, so the save starts only after that value arrives.
            createViewSingle()
                .flatMap { token -> SingleCreate<Any>(ViewSingleTask(interactor.addAddressRepository, token, address, compositeDisposable, 14)) }
                .applySchedulers()
                ?.subscribe(Consumer {
                    // Each outcome hides the spinner before reporting to the view.
                    view.hideLoading()
                    view.onAddressSaved()
                }, Consumer { error ->
                    view.hideLoading()
                    view.showError(error.localizedMessage)
                })
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** Replaces the stored addresses of user [userId] with [addresses]. */
    fun storeAddresses(userId: Int, addresses: List<UserAddressDetail>) {
        // All of this user's rows are removed first, so the stored set ends up as exactly
        // [addresses]. An empty list leaves the user with no stored addresses.
        Delete().from(UserAddress::class.java).where("userId = ?", userId).execute<UserAddress>()
        for (address in addresses) {
            // Each address is copied into JSON keyed by UserAddress's field names; for example,
            // organisation becomes organization and the location text becomes address1, the
            // reverse of CartDeliverToFragment's toDetail. A null value is added as JSON null.
            val json = JsonObject()
            json.addProperty("addressId", address.addressId)
            json.addProperty("userId", userId)
            json.addProperty("firstName", address.firstName)
            json.addProperty("lastName", address.lastName)
            json.addProperty("organization", address.organisation)
            json.addProperty("address1", address.userLocationData?.userAddress)
            json.addProperty("address2", address.addressDirection)
            json.addProperty("phone1", address.phone1)
            json.addProperty("phone2", address.phone2)
            json.addProperty("locationLat", address.userLocationData?.latitude)
            json.addProperty("locationLng", address.userLocationData?.longitude)
            json.addProperty("addressTitle", address.addressTitle)
            json.addProperty("isDefault", address.isDefault)
            // Gson turns the JSON into a UserAddress, and ActiveAndroid's save() writes it as a
            // row.
            Gson().fromJson(json, UserAddress::class.java).save()
        }
    }
}
