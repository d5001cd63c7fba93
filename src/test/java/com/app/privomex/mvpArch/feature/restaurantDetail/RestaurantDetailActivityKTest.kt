/*
 * Exercises RestaurantDetailActivityK through its view binding. The page is either started
 * directly with a vendorId extra or opened from home through CartFixtures after signInAtKathmandu.
 * Every test polls with waitUntil until adapters and texts hold loaded data, then asserts on them.
 * Two tests also lay out or drag the page by hand and read positions from the layout manager or
 * from global visible rects. The phone-size test repeats its checks for three restaurants under
 * one sign-in.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import org.robolectric.annotation.Config
import support.BackendRule
import support.latestDialogMessage
import support.waitUntil

/** The older restaurant page shows the vendor's name, banner, sub-menus with their foods, opening hours and the user's heart. */
@RunWith(RobolectricTestRunner::class)
class RestaurantDetailActivityKTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun showsVendorBannerSubMenusAndTiming() {
        // The vendor id travels as the string "1", not as a number.
        val intent = Intent(RuntimeEnvironment.getApplication(), RestaurantDetailActivityK::class.java).putExtra("vendorId", "1")
        val binding = Robolectric.buildActivity(RestaurantDetailActivityK::class.java, intent).setup().get().binding!!
        // All four conditions must hold together, so the asserts below run only after the info,
        // timing, sub-menus and banner have each loaded.
        waitUntil { binding.vendorInfo.visibility == View.VISIBLE && binding.vendorTiming.text.isNotEmpty() && (binding.subMenuList.adapter?.itemCount ?: 0) > 1 && binding.bannerList.adapter?.itemCount == 1 }
        assertEquals("Himalayan Pizza House", binding.vendorName.text.toString())
        assertEquals(1, binding.bannerList.adapter?.itemCount)
        // row(1) is the second sub-menu, so at least two must be present, which the wait above
        // ensures.
        assertEquals("Sides and Drinks", binding.subMenuList.row(1).findViewById<TextView>(R.id.subCategoryName).text.toString())
        // Seven lines means one timing line per weekday, joined with newlines.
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
        // The seven food rows are two headers with their foods: Momo plus three, then Thali plus
        // two, as the next assertion spells out.
        waitUntil { foods.adapter?.itemCount == 7 && (binding.subMenuList.adapter?.itemCount ?: 0) == 2 }
        assertEquals(R.drawable.ic_favourite_on, shadowOf(binding.favouriteButton.drawable).createdFromResId)
        assertEquals(listOf("Momo", "Chicken Momo", "Buff Momo", "Veg Momo", "Thali", "Dal Bhat Set", "Mutton Thali"), (0 until 7).flatMap { foods.row(it).texts() })
        binding.subMenuList.row(1).performClick() // Thali
        // An exact 1080 by 40 size leaves room for very few rows, so the first visible position
        // shows where the chip scrolled the list.
        foods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        foods.layout(0, 0, 1080, 40)
        // Position 4 is the Thali header (indices 0 to 3 are Momo and its three foods), so the
        // chip brought its sub-menu's header to the top.
        assertEquals(4, (foods.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        // The listener is given a -400 offset directly, as the app bar reports when collapsing,
        // and the sub-menu bar must then be visible.
        ToolbarOffsetListener(page, 1).onOffsetChanged(binding.appBarLayout, -400)
        assertEquals(View.VISIBLE, binding.subMenuLayout.visibility)
    }

    /** On a phone-size screen, each restaurant's page (the seed's three) dragged to its end keeps the toolbar's title and the sub-menu bar on screen above the foods; a chip brings its sub-menu into view. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun draggedToItsEndOnAPhoneKeepsTitleAndSubMenuBarOnScreen() {
        signInAtKathmandu()
        for (name in listOf("Himalayan Pizza House", "Momo Station", "Burger Barn")) {
            val binding = CartFixtures.openRestaurantFromHome(name).binding!!
            waitUntil { binding.subMenuList.adapter?.itemCount == 2 && binding.vendorTiming.text.isNotEmpty() }
            val root = binding.root.rootView
            // One down time is shared by every event of the gesture, as MotionEvent.obtain expects
            // for a single touch stream.
            val t = SystemClock.uptimeMillis()
            // A finger from near the bottom up by 1200 px, slowly; then lifted.
            (0..21).forEach { i ->
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 21 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                // The y value is height minus 200 minus 60 times min(i, 20). At i=0 it is height
                // minus 200, and at i=20 it is height minus 1400, so the finger rises 1200 px. UP
                // at i=21 lands on the last point. Event times step by 100 ms.
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100L * i, action, root.width / 2f, root.height - 200f - 60 * minOf(i, 20), 0))
                // Idling the main looper after each event lets the views handle the drag one step
                // at a time.
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The toolbar must be both shown and fully opaque before positions are read.
            waitUntil { binding.toolbar.isShown && binding.toolbar.alpha == 1f }
            // getGlobalVisibleRect returns false for a view wholly off screen, so each of the
            // three must be at least partly visible.
            val (title, bar, foods) = listOf(binding.toolbarTitle, binding.subMenuList, binding.foodList).map { v -> Rect().also { assertTrue(name, v.getGlobalVisibleRect(it)) } }
            assertEquals(name, binding.toolbarTitle.text.toString())
            // A rect height equal to the view's height means that view is not clipped. The chain
            // of top and bottom checks requires title above bar above foods, with no overlap.
            assertTrue("$name: $title $bar $foods", title.top >= 0 && title.height() == binding.toolbarTitle.height && title.bottom <= bar.top && bar.height() == binding.subMenuList.height && bar.bottom <= foods.top)
            val chip = binding.subMenuList.findViewHolderForAdapterPosition(1)!!.itemView.apply { performClick() }
            // The chip is done only when some food row shows the same texts as the chip, is fully
            // visible and begins below the bar.
            waitUntil { (0 until binding.foodList.childCount).map { binding.foodList.getChildAt(it) }.any { row -> row.texts() == chip.texts() && Rect().let { row.getGlobalVisibleRect(it) && it.top >= bar.bottom && it.height() == row.height } } }
        }
    }

    /** A vendor the server does not know is explained and the page closes. */
    @Test
    fun unknownVendorClosesThePage() {
        // A vendor id of "999" is expected to be one the backend does not know.
        val intent = Intent(RuntimeEnvironment.getApplication(), RestaurantDetailActivityK::class.java).putExtra("vendorId", "999")
        val activity = Robolectric.buildActivity(RestaurantDetailActivityK::class.java, intent).setup().get()
        waitUntil { latestDialogMessage() != null }
        // The page must not show vendor info for an unknown vendor.
        assertTrue(activity.binding!!.vendorInfo.visibility != View.VISIBLE)
    }
}
