package com.app.foodmandu.mvpArch.feature.storeDetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.BackendRule
import support.waitUntil

/** J22: the store page shows the store, its category tabs, menu and reviews. J25: tapping a product adds it to the cart and the cart bar. */
@RunWith(RobolectricTestRunner::class)
class StoreDetailRevampActivityTest {

    @get:Rule
    val backend = BackendRule()

    private fun open(): StoreDetailRevampActivity {
        CartFixtures.signIn(backend.url)
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreDetailRevampActivity::class.java).putExtra("vendorId", "1")
        val activity = Robolectric.buildActivity(StoreDetailRevampActivity::class.java, intent).setup().get()
        val binding = activity.binding!!
        waitUntil { binding.storeName.text.isNotEmpty() && binding.storeReviews.text.isNotEmpty() }
        return activity
    }

    private fun menuRow(activity: StoreDetailRevampActivity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.storeMenuList)
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun showsStoreTabsMenuAndReviews() {
        val binding = open().binding!!
        assertEquals("Himalayan Pizza House", binding.storeName.text.toString())
        assertEquals(listOf("Pizzas", "Sides and Drinks"), (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals("1 review", binding.storeReviews.text.toString())
        assertEquals("Garlic Bread", menuRow(binding.root.context as StoreDetailRevampActivity, 4).findViewById<TextView>(R.id.searchFoodName).text.toString())
    }

    @Test
    fun tappingAProductAddsItToTheCart() {
        val activity = open()
        menuRow(activity, 2).performClick() // Pepperoni Pizza
        val inCart = activity.findViewById<TextView>(R.id.storeMenuQuantity)
        waitUntil { inCart.text.isNotEmpty() }
        waitUntil { activity.binding!!.cartCount.text.toString() == "1 item · Rs 650.00" } // the bar shows the server cart
        val items = CartFixtures.api(backend.url, "ShoppingCart/Detail").asJsonArray[0].asJsonObject.getAsJsonArray("items")
        assertEquals(102, items[0].asJsonObject.get("productId").asInt)
    }
}
