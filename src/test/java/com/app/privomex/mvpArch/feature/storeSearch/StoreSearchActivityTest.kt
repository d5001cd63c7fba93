/*
 * Walks one signed-in user through the search screen for vendor "2", each step building on the
 * last. Typing fills a suggestion text, the keyboard search action fills the result list, a row
 * tap puts that product in the server cart, and heart taps toggle favourites. Server state is read
 * back through CartFixtures.api after each step.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.BackendRule
import support.waitUntil

/** Typing in a store's search suggests its products; searching lists them; tapping one adds it to the cart; hearts add and remove favourites. */
@RunWith(RobolectricTestRunner::class)
class StoreSearchActivityTest {

    /**
     * The rule starts the backend before the test and stops it after; its url is where
     * CartFixtures sends requests.
     */
    @get:Rule
    val backend = BackendRule()

    @Test
    fun suggestsSearchesAddsAndFavourites() {
        CartFixtures.signIn(backend.url)
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreSearchActivity::class.java).putExtra("vendorId", "2")
        val activity = Robolectric.buildActivity(StoreSearchActivity::class.java, intent).setup().get()
        val input = activity.findViewById<EditText>(R.id.storeSearchInput)
        // Setting the text is what triggers the suggestion lookup; nothing else is pressed.
        input.setText("momo")
        val suggestions = activity.findViewById<TextView>(R.id.storeSearchSuggestions)
        waitUntil { suggestions.text.isNotEmpty() }
        // Suggestions are one product name per line, in the order the screen joins them.
        assertEquals("Chicken Momo\nBuff Momo\nVeg Momo", suggestions.text.toString())

        // Sends the keyboard's search action to the field, as the IME search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = activity.findViewById<RecyclerView>(R.id.storeSearchResults)
        // 5 products are browsed before the query; the search keeps the 3 momos (their category is also "Momo")
        waitUntil { list.adapter!!.itemCount == 3 }
        val row = list.row(1)
        assertEquals("Buff Momo", row.findViewById<TextView>(R.id.searchFoodName).text.toString())

        row.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.store_added_to_cart) }
        val cart = CartFixtures.api(backend.url, "ShoppingCart/Detail").asJsonArray[0].asJsonObject
        // 22 is Buff Momo, the row tapped above, now first in the server cart.
        assertEquals(22, cart.getAsJsonArray("items")[0].asJsonObject.get("productId").asInt)

        // Asks the server again on each call and sorts the ids, so the order of the server's
        // answer does not matter.
        val favourites = { CartFixtures.api(backend.url, "Store/FavouriteProducts?storeId=2").asJsonArray.map { it.asJsonObject["productId"].asInt }.sorted() }
        assertEquals(listOf(21), favourites()) // the user's favourite already
        // each tap waits for the server and for the row's heart, which turns when the answer arrives
        val heart = { i: Int, on: Boolean -> shadowOf(list.row(i).findViewById<ImageView>(R.id.searchFoodFavourite).drawable).createdFromResId == if (on) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off }
        list.row(0).findViewById<View>(R.id.searchFoodFavourite).performClick()
        // Trace: favourites start as [21]; tapping row 0 (21, on) gives []; row 1 (22) gives [22];
        // row 0 again gives [21, 22].
        waitUntil { favourites().isEmpty() && heart(0, false) }
        list.row(1).findViewById<View>(R.id.searchFoodFavourite).performClick()
        waitUntil { favourites() == listOf(22) && heart(1, true) }
        list.row(0).findViewById<View>(R.id.searchFoodFavourite).performClick()
        waitUntil { favourites() == listOf(21, 22) && heart(0, true) }
    }
}
