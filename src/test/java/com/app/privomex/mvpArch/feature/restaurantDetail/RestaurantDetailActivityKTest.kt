package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.bottomNav.signInAtKathmandu
import com.app.foodmandu.feature.bottomNav.texts
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.storeDetail.ToolbarOffsetListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import support.latestDialogMessage
import support.waitUntil

/** J24: the older restaurant page shows the vendor's name, banner, sub-menus with their foods, opening hours and the user's heart. */
@RunWith(RobolectricTestRunner::class)
class RestaurantDetailActivityKTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun showsVendorBannerSubMenusAndTiming() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RestaurantDetailActivityK::class.java).putExtra("vendorId", "1")
        val binding = Robolectric.buildActivity(RestaurantDetailActivityK::class.java, intent).setup().get().binding!!
        waitUntil { binding.vendorInfo.visibility == View.VISIBLE && binding.vendorTiming.text.isNotEmpty() && (binding.subMenuList.adapter?.itemCount ?: 0) > 1 && binding.bannerList.adapter?.itemCount == 1 }
        assertEquals("Himalayan Pizza House", binding.vendorName.text.toString())
        assertEquals(1, binding.bannerList.adapter?.itemCount)
        assertEquals("Sides and Drinks", binding.subMenuList.row(1).findViewById<TextView>(R.id.subCategoryName).text.toString())
        assertEquals(7, binding.vendorTiming.text.split("\n").size)
        assertTrue(binding.vendorTiming.text.toString(), binding.vendorTiming.text.contains("Monday: 00:00 - 24:00"))
    }

    /** A favourite opened from home: heart on, each sub-menu's foods, a chip bringing its foods into view, the sub-menu bar once collapsed. */
    @Test
    fun favouriteFromHomeShowsItsHeartFoodsAndSubMenuBar() {
        signInAtKathmandu()
        val page = CartFixtures.openRestaurantFromHome("Momo Station")
        val binding = page.binding!!
        val foods = binding.foodList
        waitUntil { foods.adapter?.itemCount == 7 && (binding.subMenuList.adapter?.itemCount ?: 0) == 2 }
        assertEquals(R.drawable.ic_favourite_on, shadowOf(binding.favouriteButton.drawable).createdFromResId)
        assertEquals(listOf("Momo", "Chicken Momo", "Buff Momo", "Veg Momo", "Thali", "Dal Bhat Set", "Mutton Thali"), (0 until 7).flatMap { foods.row(it).texts() })
        binding.subMenuList.row(1).performClick() // Thali
        foods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        foods.layout(0, 0, 1080, 40)
        assertEquals(4, (foods.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        ToolbarOffsetListener(page, 1).onOffsetChanged(binding.appBarLayout, -400)
        assertEquals(View.VISIBLE, binding.subMenuLayout.visibility)
    }

    /** A vendor the server does not know is explained and the page closes. */
    @Test
    fun unknownVendorClosesThePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RestaurantDetailActivityK::class.java).putExtra("vendorId", "999")
        val activity = Robolectric.buildActivity(RestaurantDetailActivityK::class.java, intent).setup().get()
        waitUntil { latestDialogMessage() != null }
        assertTrue(activity.binding!!.vendorInfo.visibility != View.VISIBLE)
    }
}
