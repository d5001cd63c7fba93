package com.app.foodmandu.mvpArch.feature.cart

import android.content.Intent
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.util.Util
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import support.waitUntil

/** Test set-up of the cart screens: the server's answers, a logged-in session, a basket saved on the device. */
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

    /** Saves store [storeId]'s basket with [lines] (productId, name, price, quantity) as adding to the cart does. */
    fun basket(storeId: Int, name: String, minOrder: Int, vararg lines: Array<Any>) {
        Gson().fromJson("""{"restaurantId":"$storeId","name":"$name","minimumOrderAmount":"$minOrder"}""", Restaurant::class.java).save()
        var total = 0.0
        for ((id, food, price, qty) in lines) {
            total += (price as Double) * (qty as Int)
            Food(id as Int, food as String, price, null, false, qty.toFloat(), null, price * qty, false, 0.0, "$storeId", minOrder.toFloat()).save()
        }
        Gson().fromJson("""{"restaurantId":"$storeId","vendorName":"$name","itemCount":${lines.size},"totalPrice":$total}""", ShoppingCart::class.java).save()
    }

    /** Signs in, puts a Margherita Pizza of store 1 in the cart and opens the checkout from it; returns it once its delivery area is known. */
    fun openCheckout(url: String): CartCheckoutFragment {
        signIn(url)
        api(url, "ShoppingCart/Item", """{"productId":101,"quantity":1}""")
        basket(1, "Himalayan Pizza House", 300, arrayOf(101, "Margherita Pizza", 450.0, 1))
        val intent = Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java).putExtra(CartActivity.EXTRA_RESTAURANT_ID, "1")
        val activity = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.btn_checkout).performClick()
        val checkout = { activity.supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG) as CartCheckoutFragment? }
        waitUntil { checkout()?.view != null && checkout()?.deliveryArea != null }
        return checkout()!!
    }
}
