// Stand-in for the app's server (delivery.example / api.example), which can't be had: the answer
// to each endpoint the app calls (the Retrofit PrivomexApiInterface paths and the legacy client's
// literal paths), computed from the request and the server's State.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale

internal class Routes(private val st: State) {

    /** "VERB path" (path in lower case, under the API root) → handler; the handler's value is the JSON answer. */
    val table = HashMap<String, (Req) -> Any?>()

    private fun on(route: String, handler: (Req) -> Any?) {
        val (verb, path) = route.split(' ', limit = 2)
        table["$verb ${path.lowercase()}"] = handler
    }

    private fun ok(message: String, vararg extra: Pair<String, Any?>) = j("success" to true, "status" to true, "message" to message, *extra)

    private fun <T> List<T>.page(r: Req, size: Int = 20): List<T> = drop((r.page() - 1) * r.pageSize(size)).take(r.pageSize(size))

    private fun uid(u: JsonObject) = u.i("userId")!!
    private fun owner(u: JsonObject) = "u${uid(u)}"
    private fun has(text: String?, q: String?) = q.isNullOrBlank() || text?.contains(q.trim(), true) == true
    private fun required(r: Req, name: String, label: String) = r.p(name)?.trim()?.takeIf { it.isNotEmpty() } ?: fail(400, "Please enter $label.")

    init {
        account(); app(); catalog(); cart(); checkout(); orders(); addresses(); legacy()
    }

    // ---- auth and account ----

    private fun account() {
        on("POST Account/Token") { r ->
            st.checkClient(r.p("client_id"), r.p("client_secret"))
            if (r.p("grant_type") != "password") fail(400, "The grant type is not supported.", "unsupported_grant_type")
            val login = r.p("username").orEmpty()
            val password = r.p("password").orEmpty()
            if (login.isBlank() || password.isBlank()) fail(400, "Please enter your user name and password.", "invalid_request")
            val u = st.userByLogin(login)?.takeIf { it.s("password") == password } ?: fail(400, "The user name or password is incorrect.", "invalid_grant")
            st.tokenJson(st.newSession(uid(u), null)).also { t -> st.profile(u).entrySet().forEach { t.add(it.key, it.value) } }
        }
        on("POST Account/GuestToken") { r ->
            st.checkClient(r.p("client_id"), r.p("client_secret"))
            val refresh = r.p("refresh_token")?.takeIf { it.isNotBlank() && it != "null" }
            if (refresh != null) {
                val old = st.sessions.values.firstOrNull { it.refresh == refresh } ?: fail(400, "The refresh token is invalid or has been used.", "invalid_grant")
                st.sessions.remove(old.token)
                st.tokenJson(st.newSession(old.userId, old.deviceId))
            } else {
                val device = r.p("device_id")?.takeIf { it.isNotBlank() } ?: fail(400, "The device id is missing.", "invalid_request")
                st.tokenJson(st.newSession(null, device))
            }
        }
        on("POST Account/SocialLogin") { r ->
            val token = r.p("token", "accessToken", "idToken")?.takeIf { it.isNotBlank() } ?: fail(400, "The sign-in token is missing.", "invalid_grant")
            val key = (r.p("provider") ?: "google").lowercase() + ":" + State.sha256(token).take(16)
            val email = r.p("email")?.trim()?.takeIf { it.contains('@') }
            val u = st.users.firstOrNull { !it.b("deleted") && it.a("socialIds").any { id -> id.asString == key } }
                ?: email?.let { st.userByLogin(it) }
                ?: j("userId" to st.id(), "email" to (email ?: "${key.replace(':', '.')}@social.invalid"),
                    "firstName" to (r.p("name")?.substringBefore(' ') ?: "Guest"), "lastName" to r.p("name")?.substringAfter(' ', "")).also { st.users.add(it) }
            if (u.a("socialIds").none { it.asString == key }) u.a("socialIds").add(key)
            st.tokenJson(st.newSession(uid(u), null))
        }
        on("POST Account/Register") { r ->
            r.session
            val email = required(r, "email", "your email")
            if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) fail(400, "Please enter a valid email address.")
            val password = required(r, "password", "a password")
            if (password.length < 6) fail(400, "The password must have at least 6 characters.")
            if (r.p("confirmPassword") != null && r.p("confirmPassword") != password) fail(400, "The passwords do not match.")
            val phone = required(r, "phone", "your phone number")
            if (!Regex("^9\\d{9}$").matches(phone)) fail(400, "Please enter a valid 10-digit mobile number.")
            val first = required(r, "firstName", "your first name")
            val last = required(r, "lastName", "your last name")
            if (st.userByLogin(email) != null) fail(400, "An account with $email already exists.")
            if (st.userByLogin(phone) != null) fail(400, "The phone number $phone is already registered.")
            val id = st.id()
            st.users.add(j("userId" to id, "email" to email, "password" to password, "phone" to phone, "firstName" to first, "lastName" to last))
            ok("Your account has been created. Please log in.", "userId" to id)
        }
        on("POST Account/ForgotPassword") { r ->
            r.session
            val email = required(r, "email", "your email")
            st.userByLogin(email) ?: fail(404, "No account uses $email.")
            ok("Password reset instructions have been sent to $email.")
        }
        on("POST Account/ChangePassword") { r ->
            val u = r.user()
            if (r.p("oldPassword") != u.s("password")) fail(400, "The current password is incorrect.")
            val new = required(r, "newPassword", "a new password")
            if (new.length < 6) fail(400, "The new password must have at least 6 characters.")
            if (r.p("confirmPassword") != null && r.p("confirmPassword") != new) fail(400, "The new passwords do not match.")
            if (new == u.s("password")) fail(400, "The new password must differ from the current one.")
            u.addProperty("password", new)
            ok("Your password has been changed.")
        }
        on("GET User/Profile") { r -> st.profile(r.user()) }
        on("POST User/Profile") { r ->
            val u = r.user()
            val full = r.p("fullName")?.trim()?.takeIf { it.isNotEmpty() }
            val first = r.p("firstName")?.trim()?.takeIf { it.isNotEmpty() } ?: full?.substringBefore(' ') ?: u.s("firstName")
            val last = r.p("lastName")?.trim()?.takeIf { it.isNotEmpty() } ?: full?.substringAfter(' ', "")?.takeIf { it.isNotEmpty() } ?: u.s("lastName")
            val phone = r.p("phone")?.trim()?.takeIf { it.isNotEmpty() } ?: u.s("phone")
            if (first.isNullOrBlank() || last.isNullOrBlank()) fail(400, "Please enter your first and last name.")
            if (phone != null && !Regex("^9\\d{9}$").matches(phone)) fail(400, "Please enter a valid 10-digit mobile number.")
            if (phone != u.s("phone") && phone != null && st.userByLogin(phone) != null) fail(400, "The phone number $phone is already registered.")
            u.addProperty("firstName", first); u.addProperty("lastName", last); phone?.let { u.addProperty("phone", it) }
            st.profile(u)
        }
        on("GET Account/DeleteForm") { r -> r.session(); st.seed.o("deleteForm") ?: j("note" to "", "reasons" to arr(emptyList())) }
        on("POST Account/Delete") { r ->
            val u = r.user()
            val reasons = st.seed.o("deleteForm")?.a("reasons")?.map { it.asString }.orEmpty()
            r.p("reason")?.takeIf { it.isNotBlank() && reasons.isNotEmpty() && it !in reasons }?.let { fail(400, "Please pick one of the listed reasons.") }
            u.addProperty("deleted", true)
            u.addProperty("deleteReason", r.p("reason"))
            st.carts.remove(owner(u))
            st.revokeUser(uid(u))
            ok("Your account has been deleted.")
        }
        on("POST User/PushToken") { r ->
            val s = r.session()
            r.p("token", "pushToken", "deviceToken", "fcmToken") ?: fail(400, "No push token was given.")
            st.pushTokens[s.owner] = r.body.toString()
            ok("The push token has been registered.", "registeredDevices" to st.pushTokens.size)
        }
    }

    // ---- app: info, home, location, notifications, logs ----

    private fun app() {
        on("GET General/AppInfo") { r ->
            val s = r.session()
            val seen = st.seenNotifications[s.owner].orEmpty()
            st.appInfo.copy().apply { addProperty("notificationCount", st.notificationsOf(s.owner).count { it.i("id") !in seen }) }
        }
        on("GET General/HomePageLayout") { r -> val s = r.session(); st.homeLayout(s.owner, s.userId, r.location) }
        on("GET General/CityStatus") { r -> r.session(); serving(r) }
        on("GET Vendor/ServingCount") { r -> r.session(); serving(r) }
        on("POST General/LogAction") { r ->
            val s = r.session()
            st.clicks.add(r.body.copy().apply { addProperty("owner", s.owner); addProperty("at", LocalDateTime.now().format(State.ISO)) })
            j("msgText" to "Action ${st.clicks.size} logged: ${r.p("actionFrom") ?: "?"} → ${r.p("actionTo") ?: "?"}")
        }
        on("POST FoodFest/ClaimARPrize") { r ->
            val u = r.user()
            val prize = st.seed.objs("prizes").firstOrNull { it.i("prizeId") == r.int("prizeId") } ?: fail(404, "The prize was not found.")
            r.p("code")?.takeIf { it.isNotBlank() && !it.equals(prize.s("code"), true) }?.let { fail(400, "The prize code does not match.") }
            if (!st.prizeClaims.add("${uid(u)}:${prize.i("prizeId")}")) fail(400, "You have already claimed this prize.")
            val left = prize.i("left") ?: 0
            if (left <= 0) { st.prizeClaims.remove("${uid(u)}:${prize.i("prizeId")}"); fail(400, "All of these prizes have been claimed.") }
            prize.addProperty("left", left - 1)
            ok("You won ${prize.s("title")}!", "prizesLeft" to left - 1)
        }
        on("GET Notification/List") { r ->
            val s = r.session()
            val type = r.p("type")?.takeUnless { it.isBlank() || it.equals("All", true) }?.trimEnd('s', 'S')
            val all = st.notificationsOf(s.owner).filter { type == null || it.s("type").orEmpty().startsWith(type, true) }
            val page = all.page(r)
            val seen = st.seenNotifications.getOrPut(s.owner) { mutableSetOf() }
            val unseen = all.count { it.i("id") !in seen }
            seen.addAll(page.mapNotNull { it.i("id") })
            j("notifications" to arr(page.map { it.copy().apply { remove("owner") } }), "totalCount" to all.size, "unseenCount" to unseen,
                "page" to r.page(), "pageSize" to r.pageSize(), "hasMore" to (r.page() * r.pageSize() < all.size))
        }
    }

    private fun serving(r: Req): JsonObject {
        val near = st.serving(r.location)
        val nearest = near.firstOrNull()
        return j("isServing" to near.isNotEmpty(), "status" to if (near.isEmpty()) "OUT_OF_SERVICE" else "OPEN",
            "count" to near.size, "servingCount" to near.size, "cityName" to nearest?.s("city"),
            "message" to if (near.isEmpty()) "We do not deliver to this location yet." else "${near.size} restaurants deliver here.")
    }

    // ---- catalog and search ----

    private fun catalog() {
        on("GET Store/Detail") { r ->
            val owner = r.session?.owner
            val store = st.storeOrFail(r.int("storeId"))
            val picked = r.p("selection")?.let { runCatching { JsonParser.parseString(it).asJsonArray.map { c -> c.asInt } }.getOrNull() }.orEmpty()
            val menu = store.objs("menu").filter { picked.isEmpty() || it.i("categoryId") in picked }
            st.vendorJson(store, owner, r.location).apply {
                addProperty("isOpen", st.isOpen(store)); addProperty("deliveryType", r.int("deliveryType") ?: 0)
                add("categories", arr(store.objs("menu").map { j("categoryId" to it.i("categoryId"), "name" to it.s("name"), "productCount" to it.a("products").size()) }))
                add("products", arr(menu.map { c -> j("categoryId" to c.i("categoryId"), "name" to c.s("name"),
                    "products" to arr(c.objs("products").map { st.productJson(store, c, it, owner) })) }))
                add("banners", arr(store.a("banners").map { j("link" to it.asString) }))
            }
        }
        on("GET Vendor/Detail") { r ->
            val owner = r.session?.owner
            val store = st.storeOrFail(r.int("vendorId"))
            arr(listOf(st.vendorJson(store, owner, r.location).apply {
                add("subMenus", arr(store.objs("menu").map { c -> j("categoryId" to c.i("categoryId"), "name" to c.s("name"),
                    "products" to arr(c.objs("products").map { st.productJson(store, c, it, owner) })) }))
                add("timing", timing(store)); add("banners", arr(store.a("banners").map { j("link" to it.asString) }))
                addProperty("subMenuVisible", store.objs("menu").isNotEmpty())
            }))
        }
        on("GET Vendor/Timing") { r -> r.session; timing(st.storeOrFail(r.int("vendorId"))) }
        on("GET Vendor/Availability") { r ->
            val store = st.storeOrFail(r.int("vendorId"))
            val open = st.isOpen(store)
            val dist = st.distanceKm(store, r.location)
            val delivers = dist == null || dist <= st.radiusKm
            j("vendorId" to store.i("id"), "isOpen" to open, "isAvailable" to (open && delivers), "deliversHere" to delivers,
                "isStore" to store.b("isStore"), "vendorType" to if (store.b("isStore")) "Store" else "Restaurant",
                "message" to when { !open -> "${store.s("name")} is closed now."; !delivers -> "${store.s("name")} does not deliver here."; else -> "${store.s("name")} is taking orders." })
        }
        on("GET Store/FavouriteProducts") { r ->
            val s = r.session()
            val store = st.storeOrFail(r.int("storeId"))
            val favs = st.favProducts[s.owner].orEmpty()
            arr(st.products(store).filter { it.second.i("productId") in favs }.map { (c, p) -> st.productJson(store, c, p, s.owner) })
        }
        on("GET Store/Search") { r ->
            val owner = r.session().owner
            val q = r.p("keyword")
            val stores = r.int("storeId")?.let { listOf(st.storeOrFail(it)) } ?: st.serving(r.location)
            arr(stores.flatMap { s -> st.products(s).filter { (c, p) -> has(p.s("name"), q) || has(p.s("description"), q) || has(c.s("name"), q) }
                .map { (c, p) -> st.productJson(s, c, p, owner) } }.page(r))
        }
        on("GET Store/AutoSuggest") { r ->
            r.session()
            val q = r.p("keyword")?.trim().orEmpty()
            val store = st.storeOrFail(r.int("storeId"))
            arr(st.products(store).filter { q.isNotEmpty() && has(it.second.s("name"), q) }.take(10).map { (c, p) ->
                j("productId" to p.i("productId"), "name" to p.s("name"), "keyword" to p.s("name"), "categoryId" to c.i("categoryId"), "categoryName" to c.s("name"))
            })
        }
        on("GET Search/Food") { r ->
            val owner = r.session().owner
            val q = r.p("keyword")
            arr(st.serving(r.location).mapNotNull { s ->
                val foods = st.products(s).filter { (c, p) -> has(p.s("name"), q) || has(c.s("name"), q) }
                if (foods.isEmpty()) null else st.vendorJson(s, owner, r.location).apply { add("foods", arr(foods.map { (c, p) -> st.productJson(s, c, p, owner) })) }
            }.page(r))
        }
        on("GET Search/Restaurant") { r -> vendors(r, r.session().owner, r.p("keyword"), r.int("categoryId"), r.flag("openOnly") == true, r.p("sortBy")) }
        on("GET Vendor/ByCategory") { r ->
            val min = r.num("MinPrice"); val max = r.num("MaxPrice")
            val list = vendors(r, r.session().owner, r.p("Keyword"), r.int("CategoryId"), r.flag("ShowAll") == false, null)
            arr(list.filter { v -> st.products(st.store(v.asJsonObject.i("id"))!!).any { (_, p) ->
                (min == null || (p.d("price") ?: 0.0) >= min) && (max == null || max <= 0 || (p.d("price") ?: 0.0) <= max) } })
        }
        on("GET Search/Suggestions") { r ->
            r.session
            val q = r.p("searchTerm")?.trim().orEmpty()
            if (q.isEmpty()) arr(emptyList()) else arr((st.categories.mapNotNull { it.s("title") } + st.stores.mapNotNull { it.s("name") } +
                st.stores.flatMap { s -> st.products(s).mapNotNull { it.second.s("name") } } + st.stores.mapNotNull { it.s("cuisine") })
                .filter { has(it, q) }.distinct().sortedBy { !it.startsWith(q, true) }.take(10))
        }
        on("GET Vendor/Favourites") { r ->
            val s = r.session()
            val favs = st.favVendors[s.owner].orEmpty()
            arr(st.stores.filter { it.i("id") in favs }.map { st.vendorJson(it, s.owner, r.location) })
        }
        on("POST Vendor/Favourite") { r ->
            val s = r.session()
            val store = st.storeOrFail(r.int("VendorId"))
            val set = st.favVendors.getOrPut(s.owner) { mutableSetOf() }
            val on = when (r.p("Action")?.lowercase()) { "add" -> true; "remove" -> false; else -> store.i("id") !in set }
            if (on) set.add(store.i("id")!!) else set.remove(store.i("id"))
            ok(if (on) "${store.s("name")} was added to your favourites." else "${store.s("name")} was removed from your favourites.", "isFavourite" to on)
        }
        on("GET Vendor/Reviews") { r -> r.session; arr(st.reviews(st.storeOrFail(r.int("vendorId")))) }
    }

    private fun vendors(r: Req, owner: String?, q: String?, categoryId: Int?, openOnly: Boolean, sortBy: String?): com.google.gson.JsonArray {
        val cat = st.categories.firstOrNull { it.i("categoryId") == categoryId }
        if (categoryId != null && categoryId > 0 && cat == null) fail(404, "The category was not found.")
        val list = st.serving(r.location).filter { s ->
            (cat == null || cat.i("categoryId") in s.ints("categoryIds")) && (!openOnly || st.isOpen(s)) &&
                (has(s.s("name"), q) || has(s.s("cuisine"), q) || st.products(s).any { has(it.second.s("name"), q) })
        }
        val sorted = when (sortBy?.lowercase()) {
            "name" -> list.sortedBy { it.s("name") }
            "rating" -> list.sortedByDescending { s -> st.reviews(s).mapNotNull { it.d("rating") }.average().takeUnless { it.isNaN() } ?: 0.0 }
            "deliverycharge" -> list.sortedBy { it.d("deliveryCharge") }
            else -> list
        }
        return arr(sorted.page(r).map { st.vendorJson(it, owner, r.location) })
    }

    private fun timing(store: JsonObject) = arr(DayOfWeek.values().map {
        j("day" to it.getDisplayName(TextStyle.FULL, Locale.ENGLISH), "openTime" to (store.s("opens") ?: "00:00"),
            "closeTime" to (store.s("closes") ?: "23:59"), "isToday" to (it == LocalDate.now().dayOfWeek), "isClosed" to store.b("closed"))
    })

    // ---- carts and favourites ----

    /** The owner and carts a cartId names: a cart id, or (as the app also sends) a session token for all of its carts. */
    private fun cartsFor(r: Req): Pair<String, List<JsonObject>> {
        val id = r.p("cartId")?.trim().orEmpty()
        val cartId = id.toIntOrNull()
        if (cartId == null) {
            val owner = (st.sessionFor(id) ?: r.session)?.owner ?: fail(400, "The cart id is missing.")
            return owner to st.cartsOf(owner)
        }
        for ((owner, list) in st.carts) list.firstOrNull { it.i("shoppingCartId") == cartId }?.let { return owner to listOf(it) }
        fail(404, "The cart was not found.")
    }

    private fun cart() {
        on("GET ShoppingCart/Detail") { r -> val (owner, list) = cartsFor(r); arr(list.map { st.cartJson(it, owner) }) }
        on("GET ShoppingCart/FilterOption") { r ->
            val (_, list) = cartsFor(r)
            val cart = list.firstOrNull() ?: fail(404, "The cart is empty.")
            val inCart = cart.objs("items").mapNotNull { st.product(it.i("productId"))?.second?.i("categoryId") }
            arr(st.storeOrFail(cart.i("vendorId")).objs("menu").map {
                j("categoryId" to it.i("categoryId"), "name" to it.s("name"), "productCount" to it.a("products").size(), "inCart" to inCart.count { c -> c == it.i("categoryId") })
            })
        }
        on("GET ShoppingCart/Item") { r ->
            val s = r.session()
            val (cart, _) = st.findLine(s.owner, r.int("itemId"))
            st.cartJson(cart, s.owner).objs("items").first { it.i("shoppingCartItemId") == r.int("itemId") }
        }
        on("POST ShoppingCart/DeleteItem") { r ->
            val s = r.session()
            if (r.p("action")?.equals("DELETE", true) == false) fail(400, "The action ${r.p("action")} is not supported.")
            val (cart, line) = st.findLine(s.owner, r.int("itemId"))
            cart.a("items").remove(line)
            if (cart.a("items").size() == 0) st.cartsOf(s.owner).remove(cart)
            st.cartsJson(s.owner)
        }
        on("DELETE ShoppingCart") { r ->
            val s = r.session()
            val ids = r.p("cartIds").orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
            if (!st.cartsOf(s.owner).removeIf { it.i("shoppingCartId") in ids }) fail(404, "The cart was not found.")
            st.cartsJson(s.owner)
        }
        on("POST ShoppingCart/ChangeItem") { r ->
            val s = r.session()
            val pid = r.int("productId") ?: fail(400, "The product id is missing.")
            val vendor = r.int("vendorId")
            if (vendor != null && st.product(pid)?.first?.i("id") != vendor) fail(400, "The item is not sold by this store.")
            st.changeCart(s.owner, pid, r.num("quantity") ?: fail(400, "The quantity is missing."), r.p("comment", "note"), add = false)
            st.cartsJson(s.owner)
        }
        on("POST ShoppingCart/Item") { r ->
            val s = r.session()
            val pid = r.int("productId", "foodId", "menuId") ?: fail(400, "The product id is missing.")
            val cart = st.changeCart(s.owner, pid, r.num("quantity", "qty") ?: 1.0, r.p("comment", "note"), add = true)
            cart?.let { st.cartJson(it, s.owner) } ?: j("items" to arr(emptyList()))
        }
        on("POST Product/Favourite") { r ->
            val s = r.session()
            val pid = r.int("productId") ?: fail(400, "The product id is missing.")
            val (_, _, p) = st.product(pid) ?: fail(404, "The item was not found.")
            val set = st.favProducts.getOrPut(s.owner) { mutableSetOf() }
            val on = when (r.p("action")?.lowercase()) { "add" -> true; "remove" -> false; else -> pid !in set }
            if (on) set.add(pid) else set.remove(pid)
            ok(if (on) "${p.s("name")} was added to your favourites." else "${p.s("name")} was removed from your favourites.", "isFavourite" to on, "productId" to pid)
        }
    }

    // ---- checkout, payment, vouchers ----

    private fun checkout() {
        on("POST Checkout/Validate") { r ->
            val u = r.user()
            val d = checkoutDetails(r.body, null)
            val (cart, t) = validate(u, d)
            val key = State.sha256("${uid(u)}:${cart.i("shoppingCartId")}:$d:${System.nanoTime()}").take(16)
            st.lastCheckout[owner(u)] = d.apply { addProperty("checkoutKey", key); addProperty("vendorId", cart.i("vendorId")) }
            ok("Your order can be placed.", "checkoutKey" to key).also { o -> t.entrySet().forEach { o.add(it.key, it.value) } }
        }
        on("POST Checkout/Order") { r ->
            val u = r.user()
            val d = checkoutDetails(r.body, st.lastCheckout[owner(u)])
            val (cart, _) = validate(u, d)
            val pickup = d.s("deliveryType") == "1" || d.s("orderType").equals("PICKUP", true)
            if (!pickup && d.i("addressId") == null) {
                val a = u.objs("addresses").firstOrNull { it.b("isDefault") } ?: u.objs("addresses").firstOrNull() ?: fail(400, "Please choose a delivery address.")
                d.addProperty("addressId", a.i("addressId"))
            }
            val order = st.placeOrder(u, cart, d)
            st.cartsOf(owner(u)).remove(cart)
            st.lastCheckout.remove(owner(u))
            val store = st.storeOrFail(order.i("vendorId"))
            val others = st.stores.filter { it !== store && st.isOpen(it) }.sortedByDescending { it.ints("categoryIds").any { c -> c in store.ints("categoryIds") } }.take(4)
            ok("Your order ${order.s("orderNumber")} has been placed.", "orderId" to order.s("orderId"), "orderNumber" to order.s("orderNumber"),
                "total" to order.d("total"), "paymentMethod" to order.s("paymentMethod"), "recommendation" to j("title" to "You may also like",
                    "items" to arr(others.map { j("image" to it.s("cover"), "title" to it.s("name"), "subTitle1" to it.s("cuisine"),
                        "subTitle2" to it.s("estimatedTime"), "recommendationLink" to j("action" to "Direct", "type" to "Vendor", "vendorId" to it.i("id"))) })))
        }
        on("GET Payment/GatewayParams") { r ->
            val u = r.user()
            // an order placed already, or the number the app gave the order it is checking out
            val id = r.p("orderId")?.trim() ?: fail(400, "The order number is missing.")
            val order = st.orders.firstOrNull { it.s("orderId") == id && it.i("userId") == u.i("userId") }
            if (order?.s("status") == "Cancelled") fail(400, "The order has been cancelled.")
            val gateway = r.p("gateway")?.uppercase() ?: fail(400, "The payment gateway is missing.")
            val ret = r.p("returnUrl") ?: "app://payment"
            val amount = order?.d("total") ?: validate(u, st.lastCheckout[owner(u)] ?: fail(400, "Your cart is empty.")).second.d("total")
            val number = order?.s("orderNumber") ?: id
            j("gateway" to gateway, "orderId" to id, "productId" to number, "amount" to amount,
                "merchantCode" to "MERCHANT-TEST", "successUrl" to "$ret?status=success&orderId=$id",
                "failureUrl" to "$ret?status=failure&orderId=$id",
                "signature" to State.sha256("$gateway|$number|$amount"))
        }
        on("GET Voucher/List") { r ->
            val u = r.user()
            val vendor = r.int("vendorId")?.takeIf { it > 0 }
            arr(u.a("vouchers").mapNotNull { c -> st.voucherCatalog.firstOrNull { it.s("voucherCode").equals(c.asString, true) } }
                .map { v -> v.copy().apply { addProperty("status", st.voucherStatus(u, v)) } }
                .filter { v -> vendor == null || (v.i("vendorId") ?: 0).let { it == 0 || it == vendor } }
                .filter { v -> r.p("voucherType").isNullOrBlank() || v.s("voucherType").equals(r.p("voucherType"), true) }
                .filter { v -> has(v.s("voucherCode"), r.p("keyword")) || has(v.s("title"), r.p("keyword")) }
                .filter { v -> r.p("status").let { it.isNullOrBlank() || it.equals("ALL", true) || it.equals(v.s("status"), true) } }
                .page(r))
        }
        on("POST Voucher/Add") { r ->
            val u = r.user()
            val code = required(r, "voucherCode", "a voucher code")
            val v = st.voucherCatalog.firstOrNull { it.s("voucherCode").equals(code, true) && it.b("claimable") } ?: fail(404, "The voucher code $code is not valid.")
            if (st.voucherStatus(u, v) == "EXPIRED") fail(400, "The voucher $code has expired.")
            if (u.a("vouchers").any { it.asString.equals(code, true) }) fail(400, "The voucher $code is already in your account.")
            u.a("vouchers").add(v.s("voucherCode"))
            st.notify(owner(u), "Offer", "Voucher ${v.s("voucherCode")} added", v.s("title") ?: "", j("type" to "Voucher", "keyword" to v.s("voucherCode")))
            ok("The voucher ${v.s("voucherCode")} has been added to your account.")
        }
    }

    /** The checkout fields of [body] under one set of names, over those of the last validation [last]. */
    private fun checkoutDetails(body: JsonObject, last: JsonObject?): JsonObject {
        val d = last?.copy() ?: JsonObject()
        val names = mapOf("vendorId" to listOf("vendorId", "restaurantId"), "addressId" to listOf("addressId", "shippingAddressId"),
            "voucherCode" to listOf("promoCode", "coupon", "voucherCode"), "tipAmount" to listOf("tipAmount"), "tipPercent" to listOf("tipPercent"),
            "deliveryType" to listOf("deliveryType"), "orderType" to listOf("orderType"), "paymentMethod" to listOf("paymentMethod", "payment"),
            "comment" to listOf("comment", "remarks", "note"), "deliveryTime" to listOf("deliveryTime"))
        for ((key, aliases) in names) aliases.firstNotNullOfOrNull { body.ci(it)?.takeIf { v -> v.isJsonPrimitive && v.asString.isNotBlank() } }?.let { d.add(key, it) }
        return d
    }

    /** Checks [u]'s cart for the checkout [d] (store open, address served, minimum order, voucher) and prices it. */
    private fun validate(u: JsonObject, d: JsonObject): Pair<JsonObject, JsonObject> {
        val vendorId = d.i("vendorId")
        val cart = st.cartsOf(owner(u)).firstOrNull { vendorId == null || it.i("vendorId") == vendorId } ?: fail(400, "Your cart is empty.")
        val store = st.storeOrFail(cart.i("vendorId"))
        if (!st.isOpen(store)) fail(400, "${store.s("name")} is closed now.")
        val pickup = d.s("deliveryType") == "1" || d.s("orderType").equals("PICKUP", true)
        d.i("addressId")?.takeIf { !pickup && it > 0 }?.let { id ->
            val a = st.address(u, id) ?: fail(400, "The delivery address was not found.")
            val far = st.distanceKm(store, (a.d("locationLat") ?: 0.0) to (a.d("locationLng") ?: 0.0))
            if (a.d("locationLat") != null && far != null && far > st.radiusKm) fail(400, "${store.s("name")} does not deliver to ${a.s("addressTitle") ?: "this address"}.")
        }
        val sub = st.totals(cart, null, 0.0, pickup).d("subTotal")!!
        val min = store.d("minimumOrder") ?: 0.0
        if (sub < min) fail(400, "The minimum order at ${store.s("name")} is Rs. ${min.toInt()}.")
        val voucher = d.s("voucherCode")?.let { st.usableVoucher(u, it, store.i("id"), sub) }
        val tip = d.d("tipAmount") ?: d.d("tipPercent")?.let { sub * it / 100 } ?: 0.0
        if (tip < 0) fail(400, "The tip cannot be negative.")
        d.addProperty("tipAmount", tip)
        return cart to st.totals(cart, voucher, tip, pickup)
    }

    // ---- orders ----

    private fun orders() {
        on("GET Order/List") { r ->
            val u = r.user()
            val from = r.p("fromDate")?.takeIf { it.isNotBlank() }?.let { LocalDate.parse(it.take(10)) }
            val to = r.p("toDate")?.takeIf { it.isNotBlank() }?.let { LocalDate.parse(it.take(10)) }
            val status = r.p("status")?.takeUnless { it.isBlank() || it.equals("ALL", true) }
            arr(st.orders.filter { it.i("userId") == uid(u) }.filter { o ->
                val day = LocalDate.parse(o.s("orderDate")!!.take(10))
                (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to)) &&
                    (has(o.s("vendorName"), r.p("keyword", "query")) || has(o.s("orderNumber"), r.p("keyword", "query"))) &&
                    (status == null || o.s("status").equals(status, true) || (status.equals("ACTIVE", true) && st.orderJson(o).b("isActive")) ||
                        (status.equals("PAST", true) && !st.orderJson(o).b("isActive")) ||
                        (status.equals("BOOKMARKED", true) && o.b("isBookmarked")))
            }.sortedByDescending { it.s("orderDate") }.page(r).map { st.orderJson(it) })
        }
        on("GET Order/Detail") { r -> st.orderJson(st.orderOf(r.user(), r.p("orderId"))) }
        on("POST Order/Reorder") { r ->
            val u = r.user()
            val order = r.p("orderId")?.let { st.orderOf(u, it) } ?: st.orders.lastOrNull { it.i("userId") == uid(u) } ?: fail(404, "You have no order to repeat.")
            val missing = mutableListOf<String?>()
            for (line in order.objs("items")) {
                val p = st.product(line.i("productId"))?.third
                if (p == null || (p.has("available") && !p.b("available"))) missing.add(line.s("name"))
                else st.changeCart(owner(u), line.i("productId"), line.d("quantity") ?: 1.0, line.s("comment"), add = true)
            }
            val cart = st.cartsOf(owner(u)).firstOrNull { it.i("vendorId") == order.i("vendorId") } ?: fail(400, "None of the items of ${order.s("orderNumber")} can be ordered now.")
            ok(if (missing.isEmpty()) "The items of ${order.s("orderNumber")} are in your cart." else "Some items are no longer available.",
                "shoppingCartId" to cart.i("shoppingCartId"), "vendorId" to cart.i("vendorId"), "restaurantId" to cart.i("vendorId").toString(),
                "unavailableItems" to arr(missing), "cart" to st.cartJson(cart, owner(u)))
        }
        on("POST Order/CancelRecurring") { r ->
            val order = st.orders.firstOrNull { it.s("orderId") == r.p("orderId")?.trim() } ?: fail(404, "The order was not found.")
            r.session?.userId?.let { if (it != order.i("userId")) fail(404, "The order was not found.") }
            if (order.s("status") != "Pending") fail(400, "The order ${order.s("orderNumber")} can no longer be cancelled.")
            order.addProperty("status", "Cancelled"); order.addProperty("cancelReason", r.p("reason"))
            st.notify("u${order.i("userId")}", "Order", "Order ${order.s("orderNumber")} cancelled", r.p("reason") ?: "Cancelled at your request.",
                j("type" to "Order", "orderId" to order.s("orderId")?.toLong()))
            ok("The order ${order.s("orderNumber")} has been cancelled.")
        }
        on("POST Order/Bookmark") { r ->
            val order = st.orderOf(r.user(), r.p("orderId"))
            val mark = r.flag("bookmark") ?: !order.b("isBookmarked")
            order.addProperty("isBookmarked", mark)
            ok(if (mark) "The order has been bookmarked." else "The bookmark has been removed.", "isBookmarked" to mark)
        }
        on("GET Order/PreviousVendors") { r ->
            val u = r.user()
            arr(st.orders.filter { it.i("userId") == uid(u) }.mapNotNull { it.i("vendorId") }.distinct().mapNotNull { st.store(it) }
                .map { st.vendorJson(it, owner(u), r.location) })
        }
        on("POST Order/Feedback") { r ->
            val u = r.user()
            val order = r.p("orderId")?.let { st.orderOf(u, it) }
                ?: st.orders.lastOrNull { it.i("userId") == uid(u) && it.s("status") == "Delivered" && !it.has("rating") } ?: fail(404, "There is no delivered order to rate.")
            if (order.s("status") != "Delivered") fail(400, "Only delivered orders can be rated.")
            if (order.has("rating")) fail(400, "You have already rated the order ${order.s("orderNumber")}.")
            val rating = r.num("rating", "vendorRating", "stars") ?: fail(400, "Please give a rating from 1 to 5.")
            if (rating < 1 || rating > 5) fail(400, "Please give a rating from 1 to 5.")
            order.addProperty("rating", rating); order.addProperty("feedback", r.p("comment", "feedback", "remarks", "review"))
            order.addProperty("ratedAt", LocalDateTime.now().format(State.ISO))
            ok("Thank you for rating ${order.s("vendorName")}.", "orderId" to order.s("orderId"), "rating" to rating,
                "vendorRating" to st.ratingString(st.storeOrFail(order.i("vendorId"))))
        }
        on("GET Order/Feedback") { r ->
            val order = st.orderOf(r.user(), r.p("orderId"))
            j("orderId" to order.s("orderId"), "orderNumber" to order.s("orderNumber"), "vendorName" to order.s("vendorName"),
                "vendorLogo" to order.s("vendorLogo"), "isRated" to order.has("rating"), "rating" to order.d("rating"),
                "comment" to order.s("feedback"), "canRate" to (order.s("status") == "Delivered" && !order.has("rating")),
                "questions" to st.seed.a("ratingOptions"), "items" to order.a("items"))
        }
        on("GET Vendor/RatingForm") { r ->
            val order = st.orderOf(r.user(), r.p("orderId"))
            j("orderId" to order.s("orderId"), "vendorId" to order.i("vendorId"), "vendorName" to order.s("vendorName"),
                "vendorLogo" to order.s("vendorLogo"), "vendorRating" to st.ratingString(st.storeOrFail(order.i("vendorId"))),
                "options" to st.seed.a("ratingOptions"), "items" to arr(order.objs("items").map { j("productId" to it.i("productId"), "name" to it.s("name")) }))
        }
        on("POST Customer/Feedback") { r ->
            val s = r.session()
            st.feedback.add(r.body.copy().apply { addProperty("owner", s.owner); addProperty("at", LocalDateTime.now().format(State.ISO)) })
            ok("Thank you for your feedback.", "feedbackId" to st.feedback.size)
        }
        on("POST order/UpdateCancelTipReasons") { r ->
            val order = st.orderOf(r.user(), r.p("orderId"))
            val known = st.appInfo.o("cancelTip")?.objs("reasons").orEmpty()
            val picked = r.p("reasonIds").orEmpty().split(',').filter { it.isNotBlank() }.map { id ->
                known.firstOrNull { it.i("id") == id.trim().toIntOrNull() } ?: fail(400, "Unknown reason $id.")
            }
            if (picked.isEmpty() && r.p("comment").isNullOrBlank()) fail(400, "Please pick a reason or write a comment.")
            val tip = order.d("tipAmount") ?: 0.0
            order.add("cancelTipReasons", arr(picked.map { it.s("value") })); order.addProperty("cancelTipComment", r.p("comment"))
            order.addProperty("tipAmount", 0.0); order.addProperty("total", (order.d("total") ?: 0.0) - tip)
            ok(if (tip > 0) "The rider tip of Rs. ${tip.toInt()} has been removed." else "Thank you for your feedback.", "total" to order.d("total"))
        }
    }

    // ---- addresses ----

    private fun addresses() {
        on("POST Address/Save") { r ->
            val u = r.user()
            val id = r.int("addressId")?.takeIf { it > 0 }
            val existing = id?.let { st.address(u, it) ?: fail(404, "The address was not found.") }
            val address1 = r.p("address1")?.takeIf { it.isNotBlank() } ?: existing?.s("address1") ?: fail(400, "Please enter the address.")
            r.p("phone1")?.takeIf { it.isNotBlank() && !Regex("^\\+?\\d{7,15}$").matches(it.trim()) }?.let { fail(400, "Please enter a valid phone number.") }
            val a = existing ?: j("addressId" to st.id(), "userId" to uid(u)).also { u.a("addresses").add(it) }
            for (k in listOf("firstName", "lastName", "fullName", "email", "organization", "address2", "phone1", "phone2", "addressTitle")) r.p(k)?.let { a.addProperty(k, it) }
            a.addProperty("address1", address1)
            (r.num("locationLat", "latitude"))?.let { a.addProperty("locationLat", it) }
            (r.num("locationLng", "longitude"))?.let { a.addProperty("locationLng", it) }
            if (r.flag("isDefault") == true || u.objs("addresses").none { it.b("isDefault") }) u.objs("addresses").forEach { it.addProperty("isDefault", it === a) }
            ok("The address has been saved.", "addressId" to a.i("addressId"))
        }
        on("DELETE Address") { r ->
            val u = r.user()
            val a = st.address(u, r.int("addressId")) ?: fail(404, "The address was not found.")
            u.a("addresses").remove(a)
            if (a.b("isDefault")) u.objs("addresses").firstOrNull()?.addProperty("isDefault", true)
            JsonPrimitive("The address has been deleted.")
        }
        on("GET Address/List") { r ->
            val u = r.user()
            r.int("userId")?.takeIf { it > 0 && it != uid(u) }?.let { fail(403, "You can only see your own addresses.") }
            arr(u.objs("addresses").sortedByDescending { it.b("isDefault") }.map { st.addressJson(it) })
        }
    }

    // ---- legacy paths (the legacy REST client, under /webapi/api/) ----

    private fun legacy() {
        on("GET General/HomePageLayoutV2") { r -> val s = r.session; st.homeLayout(s?.owner, s?.userId, r.location) }
        on("GET WC2018/GetTodaysMatchList") { r ->
            val owner = r.session?.owner
            arr(st.seed.objs("matches").filter { (it.i("dayOffset") ?: 0) == 0 }.map { m ->
                m.copy().apply {
                    addProperty("kickOff", "${LocalDate.now()}T${m.s("time") ?: "18:00"}:00")
                    st.predictions.lastOrNull { it.s("owner") == owner && it.i("matchId") == m.i("matchId") }?.let { add("myPrediction", it) }
                }
            })
        }
        on("POST WC2018/AddMatchPredictions") { r ->
            val s = r.session()
            val match = st.seed.objs("matches").firstOrNull { it.i("matchId") == r.int("matchId") && (it.i("dayOffset") ?: 0) == 0 }
                ?: fail(404, "Predictions are open only for today's matches.")
            val a = r.int("teamAScore", "homeScore") ?: fail(400, "Please predict both scores.")
            val b = r.int("teamBScore", "awayScore") ?: fail(400, "Please predict both scores.")
            if (a < 0 || b < 0) fail(400, "Scores cannot be negative.")
            st.predictions.removeIf { it.s("owner") == s.owner && it.i("matchId") == match.i("matchId") }
            st.predictions.add(j("owner" to s.owner, "matchId" to match.i("matchId"), "teamAScore" to a, "teamBScore" to b))
            ok("Your prediction ${match.s("teamA")} $a - $b ${match.s("teamB")} has been saved.", "predictions" to st.predictions.count { it.s("owner") == s.owner })
        }
    }
}
