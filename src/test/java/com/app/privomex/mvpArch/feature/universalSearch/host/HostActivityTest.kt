/*
 * Covers search from the host screen to the results screen. The host lists suggestions for the
 * typed text in a ListView, and the keyboard search action starts the results activity with the
 * query as an extra. Robolectric does not start the next activity itself, so the test takes the
 * recorded intent and builds that activity by hand. On the results, the first list holds food
 * rows, a tab click switches to restaurant rows, and a row tap starts the next screen with a
 * vendorId.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import support.waitUntil

/** A typed query shows suggestions; submitting it opens the results, which list foods and then restaurants. */
@RunWith(RobolectricTestRunner::class)
class HostActivityTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun queryShowsSuggestionsAndPagedResults() {
        CartFixtures.signIn(backend.url)
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val input = host.findViewById<EditText>(R.id.hostSearchInput)
        input.setText("momo")
        val suggestions = host.findViewById<ListView>(R.id.hostSuggestionList)
        // The adapter is null or empty until suggestions arrive, which counts as 0 here.
        waitUntil { (suggestions.adapter?.count ?: 0) > 0 }
        assertTrue((0 until suggestions.adapter.count).map { suggestions.adapter.getItem(it) }.contains("Chicken Momo"))

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // nextStartedActivity takes the most recent recorded intent off the shadow, so it is read
        // once and kept.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(UniversalSearchActivity::class.java.name, started.component?.className)
        assertEquals("momo", started.getStringExtra("query"))

        val results = Robolectric.buildActivity(UniversalSearchActivity::class.java, started).setup().get()
        val list = results.findViewById<RecyclerView>(R.id.searchResults)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount) // Momo Station is the one vendor selling momo
        // A RecyclerView under Robolectric has no children until it is measured and laid out;
        // without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.searchFoodName).text.toString()
        assertTrue(row, row.contains("Momo Station") && row.contains("Chicken Momo"))
        results.findViewById<TextView>(R.id.searchTabRestaurants).performClick()
        // View type 1 marks restaurant rows, so the wait ends only after the tab has really
        // switched, not merely when rows exist.
        waitUntil { list.adapter!!.getItemViewType(0) == 1 && list.adapter!!.itemCount > 0 }
        // Lays out again so the holder at position 0 is bound to the new restaurant data.
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("2", shadowOf(results).nextStartedActivity.getStringExtra("vendorId"))
    }
}
