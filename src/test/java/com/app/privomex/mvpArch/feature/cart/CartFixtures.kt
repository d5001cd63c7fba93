package com.app.foodmandu.mvpArch.feature.cart

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.guestSession
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.bottomNav.texts
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialog
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.Util
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import support.waitUntil

/** Test set-up of the cart screens: the server's answers, a logged-in session, products added from the store page. */
object CartFixtures {
    private val http = OkHttpClient()

    /** Calls the server stand-in at [url] with the stored session token; [json] makes a POST. */
    fun api(url: String, path: String, json: String? = null): JsonElement {
        val req = Request.Builder().url(url + path).header("Authorization", "${Util.apiPrefix()} ${Util.apiToken()}")
        json?.let { req.post(it.toRequestBody("application/json".toMediaType())) }
        return http.newCall(req.build()).execute().use { JsonParser.parseString(it.body!!.string()) }
    }

    /** Logs user@example.com in and stores the session as the login screen does after its answer. */
    fun signIn(url: String) {
        val form = FormBody.Builder().add("username", "user@example.com").add("password", "secret123")
            .add("client_id", "YOUR_CLIENT_ID").add("client_secret", "YOUR_CLIENT_SECRET").add("grant_type", "password").build()
        val answer = http.newCall(Request.Builder().url(url + "Account/Token").post(form).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        Util.saveSession(answer)
        Util.setLoggedInFlag(true)
    }

    /** Opens store [storeId]'s page and taps its menu rows [rows] in turn, each once its add shows in the cart bar. */
    fun addFromStorePage(storeId: Int, vararg rows: Int): StoreDetailRevampActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreDetailRevampActivity::class.java).putExtra("vendorId", "$storeId")
        return tapRows(Robolectric.buildActivity(StoreDetailRevampActivity::class.java, intent).setup().get(), *rows)
    }

    /** Taps [store]'s menu rows [rows] in turn, each once its add shows in the cart bar. */
    fun tapRows(store: StoreDetailRevampActivity, vararg rows: Int): StoreDetailRevampActivity {
        val menu = store.findViewById<RecyclerView>(R.id.storeMenuList)
        val bar = store.findViewById<TextView>(R.id.cartCount)
        waitUntil { (menu.adapter?.itemCount ?: 0) > rows.max() }
        for (row in rows) {
            val before = bar.text.toString()
            menu.row(row).performClick()
            waitUntil { bar.text.toString().let { it.isNotEmpty() && it != before } }
        }
        return store
    }

    /** Opens home, taps its card showing [title] and opens the restaurant page the vendor check leads to, as the app does. */
    fun openRestaurantFromHome(title: String): RestaurantDetailActivityK = openFromHome(title, RestaurantDetailActivityK::class.java)

    /** Opens home, taps its card showing [title] and opens [page], the vendor page the vendor check leads to, as the app does. */
    fun <T : Activity> openFromHome(title: String, page: Class<T>): T {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = main.findViewById<RecyclerView>(R.id.rv_home)
        waitUntil { (feed.adapter?.itemCount ?: 0) >= 3 }
        (0 until feed.adapter!!.itemCount).mapNotNull { feed.row(it).findViewById<RecyclerView>(R.id.rv_home_section) }
            .flatMap { cards -> cards.row(0).let { (0 until cards.childCount).map { cards.getChildAt(it) } } }.first { title in it.texts() }.performClick()
        val check = Robolectric.buildActivity(VendorTypeCheckerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil { check.isFinishing }
        return Robolectric.buildActivity(page, shadowOf(check).nextStartedActivity).setup().get()
    }

    /** The quick popup shown on restaurant page [page], once it is there. */
    fun popup(page: RestaurantDetailActivityK): ShoppingCartDialog {
        val dialog = { page.supportFragmentManager.findFragmentByTag(ShoppingCartDialog::class.java.simpleName) as ShoppingCartDialog? }
        waitUntil { dialog()?.view != null }
        return dialog()!!
    }

    /** Raises the count of [page]'s popup [plus] times and adds; returns once the popup has closed. */
    fun addFromPopup(page: RestaurantDetailActivityK, plus: Int = 0) {
        val view = popup(page).requireView()
        repeat(plus) { view.findViewById<View>(R.id.shoppingCartPlus).performClick() }
        view.findViewById<View>(R.id.shoppingCartAdd).performClick()
        waitUntil { page.supportFragmentManager.findFragmentByTag(ShoppingCartDialog::class.java.simpleName) == null }
    }

    /** A guest session (as the splash opens one) on home; its store tab opens Daily Mart's page, as the app does. */
    fun guestAtDailyMart(): Pair<ActivityController<MainActivity>, StoreDetailRevampActivity> {
        guestSession()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        waitUntil { nav.menu.findItem(R.id.nav_store).isVisible }
        nav.selectedItemId = R.id.nav_store
        val checker = Robolectric.buildActivity(VendorTypeCheckerActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
        waitUntil { checker.isFinishing }
        return home to Robolectric.buildActivity(StoreDetailRevampActivity::class.java, shadowOf(checker).nextStartedActivity).setup().get()
    }

    /** Opens the cart from [store]'s cart bar, as a user does. */
    fun openCart(store: StoreDetailRevampActivity): CartActivity {
        store.findViewById<View>(R.id.cartBar).performClick()
        return Robolectric.buildActivity(CartActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()
    }

    /**
     * Signs in, adds a Margherita Pizza from store 1's page, opens the cart from its bar, picks the
     * rider tip [tip] when given and opens the checkout; returns it once its delivery area is known
     * (once its view is made, unless [areaKnown]).
     */
    fun openCheckout(url: String, tip: String? = null, areaKnown: Boolean = true): CartCheckoutFragment {
        signIn(url)
        val activity = openCart(addFromStorePage(1, 1))
        waitUntil { activity.findViewById<RecyclerView>(R.id.rv_cart_items).childCount == 1 }
        tip?.let { amount ->
            val options = activity.findViewById<RecyclerView>(R.id.rv_cart_subtotal).row(0).findViewById<android.view.ViewGroup>(R.id.ll_tip_options)
            (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text == amount }.performClick()
        }
        activity.findViewById<View>(R.id.btn_checkout).performClick()
        val checkout = { activity.supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG) as CartCheckoutFragment? }
        waitUntil { checkout()?.view != null && (!areaKnown || checkout()?.deliveryArea != null) }
        return checkout()!!
    }
}
