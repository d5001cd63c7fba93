/*
 * Covers online payment at checkout, where PaymentGateway.setPaidForTest decides whether a payment
 * counts as made. The eSewa test places an order unpaid, expects payment_not_completed and no new
 * order, then marks it paid, places again and expects the success dialog and one more order. The
 * gateway test marks it paid before opening the checkout and checks the stored paymentMethod. The
 * @After resets this shared flag to false so it does not carry into later tests.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.PaymentGateway
import support.BackendRule
import support.latestDialogMessage
import support.waitUntil

/** An eSewa or gateway order is placed only once the payment is made; an unpaid one says so and places nothing. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {
    @get:Rule
    val backend = BackendRule()

    @After
    fun unpaid() = PaymentGateway.setPaidForTest(false)

    private fun placeOrder(checkout: CartCheckoutFragment) {
        checkout.requireView().findViewById<View>(R.id.btnPlaceOrder).performClick()
    }

    /**
     * Requires the success dialog's view to exist, not just the fragment to be added.
     */
    private fun successShown(checkout: CartCheckoutFragment) =
        checkout.parentFragmentManager.fragments.any { it is SuccessDialogFragmentNew && it.view != null }

    @Test
    fun esewaOrderIsPlacedOnlyWhenPaid() {
        val checkout = CartFixtures.openCheckout(backend.url)
        checkout.requireView().findViewById<View>(R.id.rbEsewa).performClick()
        // Counted before any tap, so both checks compare against the orders that already exist
        // before this checkout.
        val ordersBefore = CartFixtures.api(backend.url, "Order/List").asJsonArray.size()

        placeOrder(checkout)
        waitUntil { latestDialogMessage() == checkout.getString(R.string.payment_not_completed) }
        assertEquals(ordersBefore, CartFixtures.api(backend.url, "Order/List").asJsonArray.size())

        PaymentGateway.setPaidForTest(true)
        // Reuses the same checkout fragment; only this second tap, made after the flag is set,
        // places the order.
        placeOrder(checkout)
        waitUntil { successShown(checkout) }
        assertEquals(ordersBefore + 1, CartFixtures.api(backend.url, "Order/List").asJsonArray.size())
    }

    @Test
    fun gatewayOrderIsPlacedAfterItsParametersAndPayment() {
        PaymentGateway.setPaidForTest(true)
        val checkout = CartFixtures.openCheckout(backend.url)
        checkout.requireView().findViewById<View>(R.id.rbGateway).performClick()

        placeOrder(checkout)
        waitUntil { successShown(checkout) }
        assertEquals("GATEWAY", CartFixtures.api(backend.url, "Order/List").asJsonArray[0].asJsonObject.get("paymentMethod").asString)
    }
}
