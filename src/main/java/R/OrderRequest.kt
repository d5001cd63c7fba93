package R

import app.privomex.dispatch.CaseDispatcher
import com.app.foodmandu.model.checkout.CheckoutOrderRequest
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter

/**
 * Gets the session token and gives the Single that places the order (CaseDispatcher 27, then
 * ViewSingleTask 15: checkoutOrders) with the values the order was placed with.
 */
class OrderRequest(
    @JvmField val presenter: CartCheckoutPresenter,
    @JvmField val total: Float,
    @JvmField val address: String?,
    @JvmField val coupon: String?,
    @JvmField val paymentMethod: Int,
    @JvmField val note: String?,
    @JvmField val deliveryTime: String?
) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? = CaseDispatcher(presenter, CheckoutOrderRequest(presenter.vendorId, total, address, coupon,
        PAYMENTS.getOrNull(paymentMethod), note, deliveryTime), 27).invoke(token)

    private companion object {
        val PAYMENTS = listOf(null, "CASH", "ESEWA", "GATEWAY")
    }
}
