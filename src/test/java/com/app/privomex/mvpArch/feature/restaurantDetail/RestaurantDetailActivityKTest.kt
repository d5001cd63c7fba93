package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.BackendRule
import support.latestDialogMessage
import support.waitUntil

/** J24: the older restaurant page shows the vendor's name, banner, sub-menus and opening hours. */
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

    /** A vendor the server does not know is explained and the page closes. */
    @Test
    fun unknownVendorClosesThePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RestaurantDetailActivityK::class.java).putExtra("vendorId", "999")
        val activity = Robolectric.buildActivity(RestaurantDetailActivityK::class.java, intent).setup().get()
        waitUntil { latestDialogMessage() != null }
        assertTrue(activity.binding!!.vendorInfo.visibility != View.VISIBLE)
    }
}
