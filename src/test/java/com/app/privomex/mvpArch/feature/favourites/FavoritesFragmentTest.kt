/*
 * Shows category 1 directly in the main activity, hearts its first vendor and waits until the
 * backend's favourite set for user u1 holds vendors 2 and 1. Back then returns to a screen with
 * the favourites button, whose list must reach two rows naming both vendors. Un-hearting the first
 * favourite must shrink both the list and the stored set to one entry.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.bottomNav.signInAtKathmandu
import com.app.foodmandu.feature.bottomNav.texts
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.BackendRule
import support.waitUntil

/** Hearting a vendor in a category list stores it; the favourites list shows it and un-hearting removes it. */
@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun heartedVendorIsListedInFavouritesAndUnheartingRemovesIt() {
        signInAtKathmandu()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showFragment(CategoryDetailFragmentNew().apply { arguments = Bundle().apply { putLong("categoryId", 1) } })
        waitUntil { (activity.findViewById<RecyclerView>(R.id.rv_category_vendors)?.adapter?.itemCount ?: 0) > 0 }
        activity.findViewById<RecyclerView>(R.id.rv_category_vendors).row(0).findViewById<View>(R.id.iv_vendor_favourite).performClick()
        // Only one heart is pressed, yet the set must hold two vendors, so vendor 2 is already a
        // favourite before the tap; set equality ignores order.
        waitUntil { Backend.state!!.favVendors["u1"] == mutableSetOf(2, 1) }

        activity.onBackPressed()
        waitUntil { activity.findViewById<View>(R.id.iv_favourites) != null }
        activity.findViewById<View>(R.id.iv_favourites).performClick()
        // This is a lambda because the list view exists only once the favourites screen is shown.
        val list = { activity.findViewById<RecyclerView>(R.id.rv_favourites) }
        waitUntil { (list()?.adapter?.itemCount ?: 0) == 2 }
        val names = (0..1).flatMap { list().row(it).texts() }
        assertEquals(true, names.containsAll(listOf("Momo Station", "Himalayan Pizza House")))

        list().row(0).findViewById<View>(R.id.iv_vendor_favourite).performClick()
        waitUntil { list().adapter!!.itemCount == 1 && Backend.state!!.favVendors["u1"]!!.size == 1 }
    }
}
