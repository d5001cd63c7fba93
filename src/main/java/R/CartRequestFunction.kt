package R

import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import io.reactivex.Single

/**
 * Gets the store's saved cart lines and gives the Single of the payable total: the lines' totals
 * plus [quantity] (the rider tip). The [mode]s (0 to 5) are the screen's moments that ask for it;
 * each computes the same total.
 */
class CartRequestFunction(
    @JvmField val presenter: CartCheckoutPresenter,
    @JvmField val vendorId: Int?,
    @JvmField val quantity: Double?,
    @JvmField val mode: Int
) : (Any?) -> Any? {
    override fun invoke(cart: Any?): Any? {
        val lines = (cart as List<*>?).orEmpty().filterIsInstance<Food>()
        val total = lines.sumOf { it.lineTotal } + (quantity ?: 0.0)
        return Single.just(total)
    }
}
