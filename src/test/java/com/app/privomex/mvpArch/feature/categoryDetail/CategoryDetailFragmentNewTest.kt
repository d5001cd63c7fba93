/*
 * Drives the main activity under Robolectric against the rule's backend. After signing in at a
 * fixed location, it waits for the home feed and finds the row whose texts include the craving
 * heading. It clicks the first tile of that row's inner list and waits until the main container
 * holds the category screen. It then checks the vendor count and name, submits a search and waits
 * for the list to empty. Every step that depends on adapters or fragments waits with waitUntil,
 * since these fill after the click rather than at once.
 */
package com.app.foodmandu.mvpArch.feature.categoryDetail

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.bottomNav.signInAtKathmandu
import com.app.foodmandu.feature.bottomNav.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.BackendRule
import support.waitUntil

/** A category opened from home lists its vendors near the delivery location; the search narrows them. */
@RunWith(RobolectricTestRunner::class)
class CategoryDetailFragmentNewTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun tappedCategoryListsItsVendorsAndSearchCanEmptyIt() {
        signInAtKathmandu()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = activity.findViewById<RecyclerView>(R.id.rv_home)
        // The search below uses first, which throws if no row holds the heading, so the feed must
        // have bound rows before it is scanned.
        waitUntil { (feed.adapter?.itemCount ?: 0) >= 3 }
        // the first category of home's category row: "Pizza"
        val craving = (0 until feed.adapter!!.itemCount).map { feed.row(it) }.first { "What are you craving?" in it.texts() }
        craving.findViewById<RecyclerView>(R.id.rv_home_section).row(0).apply { assertTrue(texts().contains("Pizza")) }.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is CategoryDetailFragmentNew }

        val vendors = activity.findViewById<RecyclerView>(R.id.rv_category_vendors)
        waitUntil { (vendors.adapter?.itemCount ?: 0) > 0 }
        // Exactly one vendor of this category is expected near the signed-in location.
        assertEquals(1, vendors.adapter!!.itemCount)
        assertTrue(vendors.row(0).texts().contains("Himalayan Pizza House"))

        val search = activity.findViewById<EditText>(R.id.et_category_search)
        search.setText("sushi")
        // The query is submitted through the IME search action, the way the keyboard's search key
        // sends it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { vendors.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_category_empty).visibility)
    }
}
