/*
 * Checks favouriting on StoreDetailActivity. The test opens vendor 1's store and taps a menu row
 * to get StoreAddToCartBottomSheet from the menu fragment's child fragment manager. It then
 * toggles the sheet's heart three times. After each tap it polls the backend's favourite list for
 * store 1, not the heart icon, and finally selects the second tab and waits for its count text.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.BackendRule
import support.waitUntil

/** On the store page the heart of a food makes it a favourite, the heart of its next sheet removes it, and the favourites tab lists it. */
@RunWith(RobolectricTestRunner::class)
class StoreDetailActivityTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun heartOfAFoodShowsInFavouritesTab() {
        CartFixtures.signIn(backend.url)
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity::class.java).putExtra("vendorId", "1")
        val activity = Robolectric.buildActivity(StoreDetailActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.storeMenuList)
        // More than one item means the list has loaded past position 0, so row(1) below exists.
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        list.row(1).performClick() // Pepperoni Pizza
        val menu = activity.supportFragmentManager.findFragmentById(R.id.storeDetailContainer)!!
        // A lambda is used because every row tap makes a new sheet; it returns null once the sheet
        // is dismissed.
        val sheet = { menu.childFragmentManager.findFragmentByTag("storeAddToCart") as StoreAddToCartBottomSheet? }
        waitUntil { sheet()?.view != null }
        // The favourites are fetched anew on every call and reduced to product ids, so each poll
        // sees the server's current list.
        val favourites = { CartFixtures.api(backend.url, "Store/FavouriteProducts?storeId=1").asJsonArray.map { it.asJsonObject["productId"].asInt } }
        sheet()!!.requireView().findViewById<View>(R.id.addToCartFavourite).performClick()
        // Product 102 is the id expected for the tapped Pepperoni Pizza, and it must be the only
        // favourite.
        waitUntil { favourites() == listOf(102) }
        sheet()!!.dismiss()
        // Waiting until the sheet is gone ensures the next lookup finds the new sheet, not the
        // dismissed one.
        waitUntil { sheet() == null }
        list.row(1).performClick()
        waitUntil { sheet()?.view != null }
        sheet()!!.requireView().findViewById<View>(R.id.addToCartFavourite).performClick() // the next sheet's heart removes it
        waitUntil { favourites().isEmpty() }
        // A third tap on the same sheet adds the food back, so the favourites tab has exactly one
        // to count.
        sheet()!!.requireView().findViewById<View>(R.id.addToCartFavourite).performClick()
        waitUntil { favourites() == listOf(102) }

        // Tab index 1 is the favourites tab this test reads.
        activity.findViewById<TabLayout>(R.id.storeDetailTabs).getTabAt(1)!!.select()
        waitUntil { activity.findViewById<TextView>(R.id.storeFavouritesCount)?.text?.toString() == "1 favourite product" }
    }
}
