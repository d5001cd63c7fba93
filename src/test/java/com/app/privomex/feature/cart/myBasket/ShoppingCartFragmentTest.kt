package com.app.foodmandu.feature.cart.myBasket

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.BackendRule
import support.waitUntil

/** J27: the baskets tab lists the saved baskets; tapping one opens its cart; a swipe deletes one after confirmation. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun listsBasketsOpensOneAndSwipeDeletesAnother() {
        CartFixtures.basket(1, "Himalayan Pizza House", 300, arrayOf(101, "Margherita Pizza", 450.0, 1))
        CartFixtures.basket(2, "Momo Station", 200, arrayOf(21, "Chicken Momo", 220.0, 2))
        // The baskets tab's fragment in an activity of its own (MainActivity's 6-item bottom bar does not inflate, see report)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, ShoppingCartFragment()).commitNow()
        waitUntil { activity.findViewById<RecyclerView>(R.id.rv_baskets)?.childCount == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.rv_baskets)
        assertEquals("Momo Station", list.getChildAt(1).findViewById<TextView>(R.id.address).text.toString())

        list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CartActivity::class.java.name, started.component?.className)
        assertEquals("2", started.getStringExtra("cartRestaurantId"))

        (list.adapter as ShoppingCartAdapter).onItemDismiss(0)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { list.childCount == 1 }
        assertNull(ShoppingCart.findByRestaurantId("1"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_delete_all_baskets).visibility)
    }
}
