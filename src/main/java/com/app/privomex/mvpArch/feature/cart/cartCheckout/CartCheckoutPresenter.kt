package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import R.CartCheckoutViewAction
import R.CheckoutFlowAction
import R.LoadCartAction
import R.PlaceOrderAction
import R.ReloadAddressAction
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.appinfo.ActionDispatcher
import app.appinfo.ResultCallbackRunner
import app.reactive.ApiCallSource
import com.activeandroid.query.Select
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.CheckOutRepository
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.mvpArch.feature.repository.VoucherVaultRepository
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.internal.operators.single.SingleCreate
import java.util.concurrent.Executors

/** Requests of the checkout of one store's cart ([vendorId]) for the user [userId]. */
class CartCheckoutPresenter : BasePresenter<CartCheckoutView>() {

    /** Holds the repository the checkout details are validated through. */
    class CartCheckoutInteractor {
        @JvmField
        val repository = CheckOutRepository()
    }

    /** Holds the repository the order is placed through. */
    class CartConfirmInteractor {
        @JvmField
        val repository = CartConfirmRepository()
    }

    @JvmField
    val interactor = CartCheckoutInteractor()

    @JvmField
    val cartConfirmInteractor = CartConfirmInteractor()

    /** The server cart, for changing or removing lines. */
    @JvmField
    val shoppingCartRepository = ShoppingCartRepository()

    /** The user's vouchers, for adding a typed code. */
    @JvmField
    val voucherVaultRepository = VoucherVaultRepository()

    @JvmField
    var vendorId: Int? = null

    @JvmField
    var userId: Int = 0

    /** The rider tip chosen in the cart, and the applied voucher: both priced with the order. */
    @JvmField
    var tipAmount = 0.0

    @JvmField
    var coupon: String? = null

    /** The addresses the user can pick for delivery. */
    @JvmField
    var addresses: List<UserAddressDetail> = emptyList()

    /** Same as [ifViewAttached]. */
    fun execute(action: MvpBasePresenter.ViewAction<in CartCheckoutView>) = ifViewAttached(action)

    /** The store's cart lines saved on the device, read when subscribed. */
    fun cartFromLocalDb(): SingleCreate<Any> = SingleCreate(SingleOnSubscribe { emitter: SingleEmitter<Any> ->
        emitter.onSuccess(Select().from(Food::class.java).where("restaurantId = ?", vendorId.toString()).execute<Food>())
    })

    /** The store's cart lines and the user's addresses (LoadCartAction). */
    fun loadCart() {
        ifViewAttached(LoadCartAction(this, vendorId ?: 0, userId))
    }

    /** The payable total with the rider tip [tip] (CartCheckoutViewAction kind 3). */
    fun updateTotal(tip: Double, context: Context?) {
        ifViewAttached(CartCheckoutViewAction(this, vendorId, tip, context, 3))
    }

    /** The user's active vouchers (CheckoutFlowAction step 0). */
    fun loadVouchers() {
        ifViewAttached(CheckoutFlowAction(this, 0))
    }

    /** The user's addresses from the server (CheckoutFlowAction step 1). */
    fun loadAddresses() {
        ifViewAttached(CheckoutFlowAction(this, 1))
    }

    /** Reloads the user's addresses and picks [addressId] (ReloadAddressAction). */
    fun reloadAddresses(addressId: Int) {
        ifViewAttached(ReloadAddressAction(this, userId, addressId))
    }

    /** Removes the cart line [cartItemId] on the server (ActionDispatcher kind 19). */
    fun removeLine(cartItemId: Int?) {
        ifViewAttached(app.callbacks.ActionDispatcher(this, cartItemId, 19))
    }

    /** Reads the cart line [cartItemId] again after a change and shows [message] (ActionDispatcher kind 13). */
    fun refreshLine(cartItemId: Int?, message: String?) {
        ifViewAttached(ActionDispatcher(this, 13, cartItemId, message))
    }

    /** Adds [code] to the user's vouchers (ActionDispatcher kind 14). */
    fun addVoucher(code: String?) {
        ifViewAttached(ActionDispatcher(this, 14, AddVoucherRequest(code), code))
    }

    /**
     * Places the order (PlaceOrderAction): the payable [total], the delivery [address], the applied
     * [coupon], the [paymentMethod] (see [PAYMENT_CASH] and the others), the rider's [note] and the
     * [deliveryTime] ("ASAP" or a date and slot).
     */
    fun placeOrder(total: Float, address: String?, coupon: String?, paymentMethod: Int, note: String?, deliveryTime: String?) {
        ifViewAttached(PlaceOrderAction(this, total, address, coupon, paymentMethod, note, deliveryTime))
    }

    /** The payment [gateway]'s parameters for paying order [orderNumber] (ApiCallSource kind 3). */
    fun loadGatewayParams(gateway: String, orderNumber: Int?) {
        ifViewAttached(MvpBasePresenter.ViewAction<CartCheckoutView> { view ->
            view.showProgress()
            createBaseSingle()
                .flatMap { token -> SingleCreate<Any>(ApiCallSource(cartConfirmInteractor.repository, token, gateway, orderNumber, null, compositeDisposable)) }
                .applySchedulers()
                ?.subscribe({ response ->
                    view.hideProgress()
                    view.onGatewayParams(response as ThirdPartyGatewayResponse?)
                }, { error ->
                    view.hideProgress()
                    view.showError(error.localizedMessage)
                })
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** Loads and saves the home page again, so it shows the new order (ActionDispatcher kind 12). */
    fun reloadHomePage(activity: FragmentActivity?, callback: CartCheckoutHomeCallback) {
        ifViewAttached(ActionDispatcher(this, 12, activity, callback))
    }

    /**
     * Saves a loaded home page layout off the main thread, then tells [onSaved] on it through
     * ResultCallbackRunner kind 2 (callback.listener): null when saved, the reason when not.
     */
    class HomeCategoryTask(val activity: FragmentActivity?, onSaved: (Any?) -> Unit) {
        @JvmField
        val callback = Callback(onSaved)

        /** Holds the listener ResultCallbackRunner reports to. */
        class Callback(onSaved: (Any?) -> Unit) {
            @JvmField
            val listener = object : HomeCategoriesHttpService.HomeCategoriesListener {
                override fun onSuccess() = onSaved(null)

                override fun onFailure(message: String) = onSaved(message)

                override fun onError(message: String?) = onSaved(message)
            }
        }

        fun execute(response: HomePageLayoutResponse?) {
            val handler = Handler(Looper.getMainLooper())
            Executors.newSingleThreadExecutor().execute {
                val runner = try {
                    HomeCategoriesHttpService.saveHomePageLayout(response)
                    ResultCallbackRunner(200, 2, this, "")
                } catch (e: Exception) {
                    ResultCallbackRunner(500, 2, this, e.localizedMessage ?: "Could not save the home page")
                }
                handler.post(runner)
            }
        }
    }

    companion object {
        const val PAYMENT_CASH = 1
        const val PAYMENT_ESEWA = 2
        const val PAYMENT_GATEWAY = 3
    }
}
