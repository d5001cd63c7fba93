/*
 * A view action for the checkout view: it shows progress, sums the Food lines in cartItems and
 * hands that amount and the order number, as text, to PaymentGateway, whose callback hides
 * progress before passing the result on.
 */
package R

import android.content.Context
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.checkout.EsewaCheckoutData
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.EsewaPaymentResultHandler
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import payment.PaymentGateway

/**
 * Pays order [orderNumber] with eSewa: the cart lines' total is paid through the payment provider
 * and the outcome goes to [onResult], which places the order when it was paid.
 */
class PlaceOrderRequest(
    @JvmField val orderType: OrderType?,
    @JvmField val userDetail: CartUserDetail?,
    @JvmField val reward: Any?,
    @JvmField val cartItems: List<*>?,
    @JvmField val orderNumber: Int?,
    @JvmField val referralCode: Any?,
    @JvmField val esewaCheckoutData: EsewaCheckoutData?,
    @JvmField val restaurantId: String?,
    @JvmField val context: Context,
    @JvmField val presenter: CartCheckoutPresenter,
    @JvmField val onResult: EsewaPaymentResultHandler
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val checkoutView = view as CartCheckoutView
        checkoutView.showProgress()
        // Entries that are not Food are skipped and a null list sums to zero; for example, lines
        // of 250 and 120 pay 370.
        val amount = cartItems.orEmpty().filterIsInstance<Food>().sumOf { it.lineTotal }
        PaymentGateway.pay(context, "ESEWA", amount, orderNumber.toString()) { result ->
            checkoutView.hideProgress()
            // Progress is hidden before onResult runs, so the view is not left busy whatever the
            // payment's outcome.
            onResult.invoke(result)
        }
    }
}
