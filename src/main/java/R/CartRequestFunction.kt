package R

import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CheckoutInteractor

/**
 * Gets the store's saved cart lines and gives the Single of the payable total, as the server prices
 * them with [quantity] (the rider tip) and the presenter's voucher: charges, VAT and discount
 * included. The [mode]s (0 to 5) are the screen's moments that ask for it; each asks the same.
 */
class CartRequestFunction(
    @JvmField val presenter: CartCheckoutPresenter,
    @JvmField val vendorId: Int?,
    @JvmField val quantity: Double?,
    @JvmField val mode: Int
) : (Any?) -> Any? {
    override fun invoke(cart: Any?): Any? {
        val bill = (cart as List<*>?).orEmpty().filterIsInstance<Food>().sumOf { it.lineTotal } + (quantity ?: 0.0)
        return presenter.createBaseSingle().flatMap { token ->
            CheckoutInteractor().validate(token, bill.toFloat(), quantity?.toString(), presenter.coupon, null, 0, vendorId, null)
        }.map { it.total ?: bill }
    }
}
