package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.BackendRule
import support.waitUntil

/** J35/J36/J37: from the cart the checkout opens; a voucher code is applied; a cash order is placed and the success dialog shows. */
@RunWith(RobolectricTestRunner::class)
class CartCheckoutFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun appliesVoucherAndPlacesCashOrder() {
        CartFixtures.signIn(backend.url)
        CartFixtures.api(backend.url, "ShoppingCart/Item", """{"productId":101,"quantity":1}""")
        CartFixtures.basket(1, "Himalayan Pizza House", 300, arrayOf(101, "Margherita Pizza", 450.0, 1))
        val intent = Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java).putExtra(CartActivity.EXTRA_RESTAURANT_ID, "1")
        val activity = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.btn_checkout).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG)?.view?.findViewById<View>(R.id.btnPlaceOrder) != null }
        val checkout = activity.supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG)!!.requireView()

        checkout.findViewById<EditText>(R.id.etVoucherCode).setText("WELCOME100")
        checkout.findViewById<View>(R.id.btnApplyVoucher).performClick()
        waitUntil { checkout.findViewById<TextView>(R.id.tvAppliedVoucher).text.toString() == "Voucher WELCOME100 applied" }

        checkout.findViewById<View>(R.id.btnPlaceOrder).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is SuccessDialogFragmentNew && it.view != null } }
        // J37: the success dialog shows the recommendations sent with the order
        val success = activity.supportFragmentManager.fragments.first { it is SuccessDialogFragmentNew }
        assertEquals(View.VISIBLE, success.requireView().findViewById<View>(R.id.rv_success_recommendations).visibility)
        val orders = CartFixtures.api(backend.url, "Order/List").asJsonArray
        assertEquals(2, orders.size())
        assertEquals("WELCOME100", orders[0].asJsonObject.get("voucherCode")?.asString)
    }
}
