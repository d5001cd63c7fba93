package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Intent
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.PaymentGateway
import support.BackendRule
import support.latestDialogMessage
import support.waitUntil

/** J36: an eSewa order is placed only once the payment is made; an unpaid one says so and places nothing. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {
    @get:Rule
    val backend = BackendRule()

    @After
    fun unpaid() = PaymentGateway.setPaidForTest(false)

    @Test
    fun esewaOrderIsPlacedOnlyWhenPaid() {
        CartFixtures.signIn(backend.url)
        CartFixtures.api(backend.url, "ShoppingCart/Item", """{"productId":101,"quantity":1}""")
        CartFixtures.basket(1, "Himalayan Pizza House", 300, arrayOf(101, "Margherita Pizza", 450.0, 1))
        val intent = Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java).putExtra(CartActivity.EXTRA_RESTAURANT_ID, "1")
        val activity = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.btn_checkout).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG)?.view?.findViewById<View>(R.id.btnPlaceOrder) != null }
        val checkout = activity.supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG)!!.requireView()
        checkout.findViewById<View>(R.id.rbEsewa).performClick()
        val ordersBefore = CartFixtures.api(backend.url, "Order/List").asJsonArray.size()

        checkout.findViewById<View>(R.id.btnPlaceOrder).performClick()
        waitUntil { latestDialogMessage() == activity.getString(R.string.payment_not_completed) }
        assertEquals(ordersBefore, CartFixtures.api(backend.url, "Order/List").asJsonArray.size())

        PaymentGateway.setPaidForTest(true)
        checkout.findViewById<View>(R.id.btnPlaceOrder).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is SuccessDialogFragmentNew && it.view != null } }
        assertEquals(ordersBefore + 1, CartFixtures.api(backend.url, "Order/List").asJsonArray.size())
    }
}
