package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import app.reactive.CartCheckoutSource
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.checkoutResponse.CheckoutResponse
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The checkout. */
interface CartCheckoutView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun showProgress()

    fun hideProgress()

    fun showError(message: String?)

    /** A request with [requestCode] ended with [statusCode] (200 or 400) and [message]. */
    fun onStatusResult(statusCode: Int?, message: String?, requestCode: Int)

    /** The store's saved cart lines and the user's saved addresses. */
    fun onCartLoaded(cart: CartCheckoutSource.LocalCart)

    /** The payable total of the cart lines with the rider tip. */
    fun onTotalUpdated(total: Double)

    /** The server refused to price the cart (its message is shown). */
    fun onTotalRefused()

    /** The user's active vouchers, for applying a typed code. */
    fun onVouchersLoaded(vouchers: List<VoucherListResponse>)

    /** The user's addresses; [selectAddressId], when given, is to be picked. */
    fun onAddressesLoaded(addresses: List<UserAddressDetail>, selectAddressId: Int?)

    /** The delivery area of the picked address [addressId] ([area] null: not deliverable). */
    fun onDeliveryAreaResolved(addressId: Int?, area: Any?)

    /** The server accepted the checkout details: the order can be placed. */
    fun onCheckoutValidated()

    /** A cart line's quantity, favourite or detail changed; [message] is shown when given. */
    fun onCartChanged(message: String?)

    /** The line of product [productId] was removed on the server (null: the one asked for). */
    fun onCartItemRemoved(productId: Int?)

    /** The code [code] was added to the user's vouchers. */
    fun onVoucherAdded(code: String?)

    /** The parameters of the payment gateway for paying the order. */
    fun onGatewayParams(response: ThirdPartyGatewayResponse?)

    /** The order was placed. */
    fun onOrderPlaced(response: CheckoutResponse?)
}
