package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.R
import payment.PaymentGateway

/** The outcome of the eSewa payment: a paid order is placed, an unpaid one is not. */
class EsewaPaymentResultHandler(@JvmField val fragment: CartCheckoutFragment) : (PaymentGateway.Result) -> Unit {
    override fun invoke(result: PaymentGateway.Result) {
        if (result.paid) {
            fragment.placeOrder(CartCheckoutPresenter.PAYMENT_ESEWA)
        } else if (fragment.isAdded) {
            fragment.showMessage(fragment.getString(R.string.payment_not_completed))
        }
    }
}
