package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import support.latestDialogMessage
import support.waitUntil

/**
 * A rider tip picked in the cart and a voucher code are priced in the checkout's
 * total (a voucher the server refuses shows its reason, not "applied"); the cash order holds that
 * total and tip; the success dialog shows.
 */
@RunWith(RobolectricTestRunner::class)
class CartCheckoutFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun tipAndVoucherArePricedAndTheCashOrderHoldsThem() {
        val fragment = CartFixtures.openCheckout(backend.url, tip = "50")
        val checkout = fragment.requireView()
        val total = checkout.findViewById<TextView>(R.id.tvCheckoutTotal)
        waitUntil { fragment.vouchers.isNotEmpty() && total.text.isNotEmpty() }
        assertEquals("Rs 669.35", total.text.toString()) // 450 + 10% service + 13% VAT + 60 delivery + 50 tip

        checkout.findViewById<EditText>(R.id.etVoucherCode).setText("PIZZA20") // added to the account, but the order is below its minimum
        checkout.findViewById<View>(R.id.btnApplyVoucher).performClick()
        waitUntil { latestDialogMessage() == "The voucher PIZZA20 needs an order of at least Rs. 500." }
        assertEquals(View.GONE, checkout.findViewById<TextView>(R.id.tvAppliedVoucher).visibility)

        checkout.findViewById<EditText>(R.id.etVoucherCode).setText("WELCOME100")
        checkout.findViewById<View>(R.id.btnApplyVoucher).performClick()
        waitUntil { checkout.findViewById<TextView>(R.id.tvAppliedVoucher).text.toString() == "Voucher WELCOME100 applied" }
        waitUntil { total.text.toString() != "Rs 669.35" }
        val shown = total.text.toString()

        checkout.findViewById<View>(R.id.btnPlaceOrder).performClick()
        waitUntil { fragment.parentFragmentManager.fragments.any { it is SuccessDialogFragmentNew && it.view != null } }
        // The success dialog shows the recommendations sent with the order
        val success = fragment.parentFragmentManager.fragments.first { it is SuccessDialogFragmentNew }
        assertEquals(View.VISIBLE, success.requireView().findViewById<View>(R.id.rv_success_recommendations).visibility)
        assertEquals(success.resources.getColor(R.color.colorPrimary, null), success.requireView().findViewById<Button>(R.id.btn_success_close).currentTextColor)
        // tapping one opens its store
        success.requireView().findViewById<RecyclerView>(R.id.rv_success_recommendations).row(0).findViewById<RecyclerView>(R.id.rvItems).row(0).performClick()
        assertEquals(VendorTypeCheckerActivity::class.java.name, shadowOf(success.requireActivity()).nextStartedActivity.component?.className)
        val orders = CartFixtures.api(backend.url, "Order/List").asJsonArray
        assertEquals(2, orders.size())
        val order = orders[0].asJsonObject
        assertEquals("WELCOME100", order.get("voucherCode")?.asString)
        assertEquals(50.0, order.get("tipAmount").asDouble, 0.001)
        assertEquals(shown, "Rs " + String.format(java.util.Locale.US, "%.2f", order.get("total").asDouble))
    }
}
