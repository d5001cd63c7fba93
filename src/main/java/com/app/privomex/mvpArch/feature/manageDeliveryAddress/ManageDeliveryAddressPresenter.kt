/*
 * Loads the stored user's addresses, deletes one on the server and starts a home page reload,
 * reporting each step to the attached view. Each request is an Rx Single that is scheduled by
 * applySchedulers and kept in compositeDisposable. A deletion needs a token, which
 * createViewSingle supplies before the delete call is built. HomeCategoryTask is a separate path:
 * it saves a loaded home page on a worker thread and hands the outcome back on the main thread.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.appinfo.ActionDispatcher
import app.appinfo.ResultCallbackRunner
import app.data.rx.UserAddressLoader
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.event.UserLocationData
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailDispatcher
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction
import com.app.foodmandu.util.ServiceFactoryFunction
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.single.SingleCreate
import java.util.concurrent.Executors

/**
 * The user's saved addresses (stored on this device), default first; deleting one on the server;
 * and reloading the home page afterwards (ActionDispatcher type 27).
 */
class ManageDeliveryAddressPresenter : BasePresenter<ManageDeliveryAddressHomePageCallback>() {
    @JvmField
    val interactor = ManageDeliveryAddressInteractor()

    /**
     * Saves a loaded home page off the main thread, then reports back on it through
     * ResultCallbackRunner type 9 (callback.listener).
     */
    class HomeCategoryTask(val activity: FragmentActivity?, val callback: HomePageLayoutCallback) {
        fun execute(response: HomePageLayoutResponse?) {
            // Bound to the main looper before the work leaves this thread, so the runner posted at
            // the end runs on the main thread.
            val handler = Handler(Looper.getMainLooper())
            Executors.newSingleThreadExecutor().execute {
                val runner = try {
                    HomeCategoriesHttpService.saveHomePageLayout(response)
                    // Code 200 marks a saved page. Code 500 marks a failure and carries the
                    // exception's message, or a fixed text when it has none.
                    ResultCallbackRunner(200, 9, this, "")
                } catch (e: Exception) {
                    ResultCallbackRunner(500, 9, this, e.localizedMessage ?: "Could not save the home page")
                }
                handler.post(runner)
            }
        }
    }

    /** The stored addresses of the stored user, default first; none when no user is stored. */
    fun loadAddresses() {
        // Nothing is loaded while no view is attached; the view found at this point receives the
        // result.
        ifViewAttached(MvpBasePresenter.ViewAction<ManageDeliveryAddressHomePageCallback> { view ->
            SingleCreate<Any>(UserAddressLoader(this, 0)).applySchedulers()
                ?.subscribe(Consumer { userInfo ->
                    val addresses = (userInfo as UserInfo).userAddresses.orEmpty().map { toDetail(it) }
                        .sortedWith { first, second -> ServiceFactoryFunction(0).invoke(first, second) as Int }
                    // A failed load is passed on as an empty list rather than as an error.
                    view.showAddresses(addresses)
                }, Consumer { view.showAddresses(emptyList()) })
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** Deletes the address on the server (ViewActionFunction case 8). */
    fun deleteAddress(addressId: String) {
        ifViewAttached(MvpBasePresenter.ViewAction<ManageDeliveryAddressHomePageCallback> { view ->
            view.showLoading()
            // The token arrives first, and the delete request is only built inside flatMap. A
            // value that is not a SingleSource fails the cast there and reaches the error
            // consumer.
            createViewSingle()
                .flatMap { token -> asSource(ViewActionFunction(this, addressId, 8).invoke(token)) }
                .applySchedulers()
                ?.subscribe(Consumer {
                    view.hideLoading()
                    // Loading is hidden before this call because onAddressDeleted shows it again
                    // for the home page reload.
                    view.onAddressDeleted(addressId)
                }, Consumer { error ->
                    view.hideLoading()
                    StoreDetailDispatcher(view, 10).invoke(error)
                })
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** Reloads and saves the home page; [callback] hears the outcome (ActionDispatcher type 27). */
    fun reloadHomePage(activity: FragmentActivity?, callback: Any) {
        // The callback is untyped here; the fragment passes itself, and it implements
        // HomePageDataCallback.
        ifViewAttached(ActionDispatcher(this, 27, activity, callback))
    }

    @Suppress("UNCHECKED_CAST")
    private fun asSource(value: Any?): SingleSource<Any?> = value as SingleSource<Any?>

    /**
     * In toDetail, missing coordinates become 0.0, 0.0, and a missing default flag counts as not
     * default. shippingAddressId is the id as text, or null when the id is null. address1 goes
     * into the location data and address2 becomes the direction.
     */
    companion object {
        /** A stored address as the address lists show it. */
        @JvmStatic
        fun toDetail(address: UserAddress): UserAddressDetail = UserAddressDetail(
            addressId = address.addressId,
            shippingAddressId = address.addressId?.toString(),
            firstName = address.firstName,
            lastName = address.lastName,
            organisation = address.organization,
            addressDirection = address.address2,
            phone1 = address.phone1,
            phone2 = address.phone2,
            addressTitle = address.addressTitle,
            userLocationData = UserLocationData(address.locationLat ?: 0.0, address.locationLng ?: 0.0, address.address1),
            isDefault = address.isDefault == true
        )
    }
}
