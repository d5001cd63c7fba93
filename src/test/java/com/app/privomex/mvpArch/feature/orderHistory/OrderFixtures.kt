package com.app.foodmandu.mvpArch.feature.orderHistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.util.Util
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import java.time.LocalDateTime
import support.waitUntil

/** Set-up of the order screens: a logged-in session, orders on the server, the main screen on a tab. */
object OrderFixtures {
    private val http = OkHttpClient()

    /** Logs user@example.com in and stores the session as the login screen does after its answer. */
    fun signIn(url: String) {
        val form = FormBody.Builder().add("username", "user@example.com").add("password", "secret123")
            .add("client_id", "YOUR_CLIENT_ID").add("client_secret", "YOUR_CLIENT_SECRET").add("grant_type", "password").build()
        val answer = http.newCall(Request.Builder().url(url + "Account/Token").post(form).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        Util.saveSession(answer)
        Util.setLoggedInFlag(true)
    }

    /** The server's orders of the user (the seed has one delivered order). */
    fun orders(): List<JsonObject> = Backend.state!!.orders

    /** Places a new (pending) order of Buff Momo on the server, as checkout does. */
    fun placePendingOrder(): JsonObject = placeOrder(2, 22, LocalDateTime.now())

    /** A second past order: a Classic Burger of Burger Barn, delivered ten days ago (before the seed's order). */
    fun placeBurgerBarnOrder(): JsonObject =
        placeOrder(3, 31, LocalDateTime.now().minusDays(10)).apply { addProperty("status", "Delivered") }

    private fun placeOrder(vendorId: Int, productId: Int, at: LocalDateTime): JsonObject {
        val st = Backend.state!!
        val cart = JsonParser.parseString("""{"vendorId":$vendorId,"items":[{"productId":$productId,"quantity":1}]}""").asJsonObject
        return st.placeOrder(st.userById(1)!!, cart, JsonObject(), at)
    }

    /** Starts the main screen with the bottom tab [tab] selected (before the home tab shows). */
    fun mainOn(tab: Int): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        controller.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
        return controller.start().postCreate(null).resume().visible().get()
    }

    /** The first row of [list] once filled, laid out. */
    fun firstRow(list: RecyclerView): View {
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list.row(0)
    }
}
