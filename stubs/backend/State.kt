// Stand-in for the app's server (delivery.example / api.example), which can't be had: its state
// (users, sessions, stores, carts, orders, vouchers, notifications), kept in memory and seeded from
// seed.json, and the rules that compute its answers.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/** A token the server gave out: a registered user's ([userId]) or a guest device's ([deviceId]). */
class Session(val token: String, val refresh: String, val userId: Int?, val deviceId: String?, var expiresAt: Long) {
    /** Who owns the carts and favourites made with this session. */
    val owner: String get() = userId?.let { "u$it" } ?: "g$deviceId"
}

class State(val seed: JsonObject) {

    val users: MutableList<JsonObject> = seed.objs("users").toMutableList()
    val stores: List<JsonObject> = seed.objs("stores")
    val categories: List<JsonObject> = seed.objs("categories")
    val voucherCatalog: List<JsonObject> = seed.objs("vouchers")
    val appInfo: JsonObject = seed.o("appInfo") ?: JsonObject()
    val notifications: MutableList<JsonObject> = seed.objs("notifications").toMutableList()
    val orders = mutableListOf<JsonObject>()
    val sessions = HashMap<String, Session>()
    val carts = HashMap<String, MutableList<JsonObject>>()
    val favVendors = HashMap<String, MutableSet<Int>>()
    val favProducts = HashMap<String, MutableSet<Int>>()
    val lastCheckout = HashMap<String, JsonObject>()
    val seenNotifications = HashMap<String, MutableSet<Int>>()
    val clicks = mutableListOf<JsonObject>()
    val pushTokens = HashMap<String, String>()
    val feedback = mutableListOf<JsonObject>()
    val predictions = mutableListOf<JsonObject>()
    val prizeClaims = mutableSetOf<String>()
    val radiusKm: Double = seed.d("servingRadiusKm") ?: 15.0
    private var nextId = 5000

    /** product id → (store, menu category, product). */
    private val productIndex = HashMap<Int, Triple<JsonObject, JsonObject, JsonObject>>()

    init {
        for (store in stores) for (cat in store.objs("menu")) for (p in cat.objs("products")) productIndex[p.i("productId")!!] = Triple(store, cat, p)
        for (u in users) {
            val owner = "u${u.i("userId")}"
            favVendors[owner] = u.ints("favouriteVendors").toMutableSet()
            favProducts[owner] = u.ints("favouriteProducts").toMutableSet()
            for (a in u.objs("addresses")) if (a.i("addressId") == null) a.addProperty("addressId", id())
        }
        // Past orders of the seed: built from their items like any order, then given their status and age.
        for (o in seed.objs("orders")) {
            val user = userById(o.i("userId")!!)!!
            val cart = j("shoppingCartId" to id(), "vendorId" to o.i("vendorId"), "items" to arr(o.objs("items").map {
                j("shoppingCartItemId" to id(), "productId" to it.i("productId"), "quantity" to (it.d("quantity") ?: 1.0))
            }))
            val at = LocalDateTime.now().minusDays((o.i("daysAgo") ?: 1).toLong())
            placeOrder(user, cart, j("paymentMethod" to "CASH", "addressId" to user.objs("addresses").firstOrNull()?.i("addressId")), at, notify = false)
                .addProperty("status", o.s("status") ?: "Delivered")
        }
    }

    fun id(): Int = ++nextId

    // ---- users and sessions ----

    fun userById(id: Int): JsonObject? = users.firstOrNull { it.i("userId") == id && !it.b("deleted") }

    fun userByLogin(login: String): JsonObject? = users.firstOrNull {
        !it.b("deleted") && (it.s("email").equals(login.trim(), true) || (it.s("phone") != null && it.s("phone") == login.trim()))
    }

    fun checkClient(id: String?, secret: String?) {
        if (seed.objs("clients").none { it.s("id") == id && it.s("secret") == secret }) fail(400, "The client is not allowed.", "invalid_client")
    }

    fun newSession(userId: Int?, deviceId: String?): Session {
        val ttl = (seed.i("tokenLifetimeSeconds") ?: 86400) * 1000L
        val s = Session(token(), token(), userId, deviceId, System.currentTimeMillis() + ttl)
        sessions[s.token] = s
        return s
    }

    private fun token() = UUID.randomUUID().toString().replace("-", "")

    /** The session of an Authorization value ("<type> <token>" or the bare token); null without a token. */
    fun sessionFor(auth: String?): Session? {
        val value = auth?.trim().orEmpty()
        val token = (if (value.contains(' ')) value.substringAfterLast(' ') else value).trim()
        if (token.isEmpty() || token == "null" || token.equals("Bearer", true)) return null
        val s = sessions[token] ?: fail(401, "Authorization has been denied for this request.")
        if (s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token)
            fail(401, "Your session has expired. Please log in again.")
        }
        return s
    }

    fun tokenJson(s: Session): JsonObject = j(
        "access_token" to s.token, "token_type" to "Bearer", "refresh_token" to s.refresh,
        "expires_in" to (s.expiresAt - System.currentTimeMillis()) / 1000, "userId" to s.userId, "isGuest" to (s.userId == null)
    )

    fun revokeUser(userId: Int) = sessions.values.removeIf { it.userId == userId }

    fun profile(u: JsonObject): JsonObject = j(
        "userId" to u.i("userId"), "firstName" to u.s("firstName"), "lastName" to u.s("lastName"),
        "fullName" to listOfNotNull(u.s("firstName"), u.s("lastName")).joinToString(" "),
        "email" to u.s("email"), "phone" to u.s("phone")
    )

    // ---- stores and products ----

    fun store(id: Int?): JsonObject? = stores.firstOrNull { it.i("id") == id }
    fun storeOrFail(id: Int?): JsonObject = store(id) ?: fail(404, "The store was not found.")
    fun product(id: Int?): Triple<JsonObject, JsonObject, JsonObject>? = id?.let { productIndex[it] }

    fun isOpen(store: JsonObject, at: LocalTime = LocalTime.now()): Boolean {
        if (store.b("closed")) return false
        val opens = LocalTime.parse(store.s("opens") ?: "00:00")
        val closes = store.s("closes") ?: "23:59"
        return !at.isBefore(opens) && (closes == "24:00" || !at.isAfter(LocalTime.parse(closes)))
    }

    fun distanceKm(store: JsonObject, at: Pair<Double, Double>?): Double? {
        at ?: return null
        val (lat1, lng1) = Math.toRadians(at.first) to Math.toRadians(at.second)
        val (lat2, lng2) = Math.toRadians(store.d("lat") ?: 0.0) to Math.toRadians(store.d("lng") ?: 0.0)
        val h = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lng2 - lng1) / 2).pow(2)
        return (2 * 6371.0 * asin(sqrt(h)) * 100).roundToInt() / 100.0
    }

    /** Stores that deliver to [at] (all of them when the location is unknown), nearest first. */
    fun serving(at: Pair<Double, Double>?): List<JsonObject> =
        stores.filter { (distanceKm(it, at) ?: 0.0) <= radiusKm }.sortedBy { distanceKm(it, at) ?: 0.0 }

    fun reviews(store: JsonObject): List<JsonObject> = store.objs("reviews") + orders.filter {
        it.i("vendorId") == store.i("id") && it.d("rating") != null
    }.map { j("name" to it.s("customerName"), "rating" to it.d("rating"), "comment" to it.s("feedback"), "date" to it.s("ratedAt")) }

    fun ratingString(store: JsonObject): String {
        val r = reviews(store).mapNotNull { it.d("rating") }
        return if (r.isEmpty()) "New" else String.format("%.1f (%d)", r.average(), r.size)
    }

    /** A vendor as the lists show it (CategoryResult, HomeSubCategoryDTO and VendorDetailDto names). */
    fun vendorJson(s: JsonObject, owner: String?, at: Pair<Double, Double>?): JsonObject {
        val id = s.i("id")!!
        val open = isOpen(s)
        val dist = distanceKm(s, at)
        val fav = owner != null && favVendors[owner]?.contains(id) == true
        return j(
            "id" to id, "vendorId" to id, "name" to s.s("name"), "vendorName" to s.s("name"), "address1" to s.s("address"),
            "vendorLocation" to s.s("address"), "city" to s.s("city"), "distance" to dist, "cuisine" to s.s("cuisine"),
            "openingHours" to "${s.s("opens") ?: "00:00"} - ${s.s("closes") ?: "23:59"}", "vendorNotice" to s.s("notice"),
            "isFavorite" to (if (fav) 1 else 0), "isFavouriteInt" to fav, "vendorCoverImageName" to s.s("cover"), "image" to s.s("cover"),
            "isVendorClosed" to !open, "vendorClosed" to (if (open) 0 else 1), "vendorLogoImageName" to s.s("logo"), "logo" to s.s("logo"),
            "promoText" to s.s("promoText"), "vendorCloseLabel" to (if (open) null else "Closed now"), "estimatedTime" to s.s("estimatedTime"),
            "deliveryCharge" to "Rs. ${s.d("deliveryCharge")?.toInt() ?: 0}", "vendorRatingString" to ratingString(s),
            "deliveryDistanceString" to dist?.let { "$it km" }, "minimumOrderAmount" to s.d("minimumOrder"),
            "isStore" to s.b("isStore"), "vendorType" to (if (s.b("isStore")) "Store" else "Restaurant"),
            "isVatApplicable" to s.b("vat"), "serviceCharge" to s.d("serviceCharge"), "categoryIds" to s.a("categoryIds")
        )
    }

    fun productJson(store: JsonObject, cat: JsonObject, p: JsonObject, owner: String?): JsonObject {
        val id = p.i("productId")!!
        val inCart = owner?.let { o -> cartsOf(o).firstOrNull { it.i("vendorId") == store.i("id") } }
            ?.objs("items")?.firstOrNull { it.i("productId") == id }?.d("quantity") ?: 0.0
        return j(
            "productId" to id, "id" to id, "menuId" to id, "foodId" to id, "name" to p.s("name"), "price" to p.d("price"),
            "oldPrice" to p.d("oldPrice"), "description" to p.s("description"), "image" to p.s("image"), "foodImage" to p.s("image"),
            "available" to (!p.has("available") || p.b("available")), "isFavourite" to (owner != null && favProducts[owner]?.contains(id) == true),
            "categoryId" to cat.i("categoryId"), "categoryName" to cat.s("name"), "vendorId" to store.i("id"),
            "vendorName" to store.s("name"), "quantityInCart" to inCart
        )
    }

    fun products(store: JsonObject): List<Pair<JsonObject, JsonObject>> = store.objs("menu").flatMap { c -> c.objs("products").map { c to it } }

    // ---- carts ----

    fun cartsOf(owner: String): MutableList<JsonObject> = carts.getOrPut(owner) { mutableListOf() }

    /** Sets (or, with [add], raises) the quantity of [productId] in its store's cart; 0 removes the line, and an empty cart goes. */
    fun changeCart(owner: String, productId: Int?, quantity: Double, comment: String?, add: Boolean): JsonObject? {
        val (store, _, p) = product(productId) ?: fail(404, "The item was not found.")
        if (p.has("available") && !p.b("available")) fail(400, "${p.s("name")} is not available at the moment.")
        val list = cartsOf(owner)
        val cart = list.firstOrNull { it.i("vendorId") == store.i("id") }
            ?: j("shoppingCartId" to id(), "vendorId" to store.i("id"), "items" to arr(emptyList())).also { list.add(it) }
        val items = cart.a("items")
        val line = cart.objs("items").firstOrNull { it.i("productId") == productId }
        val qty = (if (add) (line?.d("quantity") ?: 0.0) + quantity else quantity)
        if (qty < 0 || qty > 99) fail(400, "The quantity must be between 0 and 99.")
        when {
            qty == 0.0 -> line?.let { items.remove(it) }
            line == null -> items.add(j("shoppingCartItemId" to id(), "productId" to productId, "quantity" to qty, "comment" to comment))
            else -> { line.addProperty("quantity", qty); comment?.let { line.addProperty("comment", it) } }
        }
        if (items.size() == 0) { list.remove(cart); return null }
        return cart
    }

    fun findLine(owner: String, itemId: Int?): Pair<JsonObject, JsonObject> {
        for (c in cartsOf(owner)) c.objs("items").firstOrNull { it.i("shoppingCartItemId") == itemId }?.let { return c to it }
        fail(404, "The cart item was not found.")
    }

    /** Prices of [cart]: subtotal, service charge, VAT, delivery, tip, discount and total. */
    fun totals(cart: JsonObject, voucher: JsonObject?, tip: Double, pickup: Boolean): JsonObject {
        val store = storeOrFail(cart.i("vendorId"))
        val sub = cart.objs("items").sumOf { (product(it.i("productId"))?.third?.d("price") ?: 0.0) * (it.d("quantity") ?: 0.0) }
        val service = round(sub * (store.d("serviceCharge") ?: 0.0) / 100)
        val vat = if (store.b("vat")) round((sub + service) * 0.13) else 0.0
        val delivery = if (pickup) 0.0 else store.d("deliveryCharge") ?: 0.0
        val discount = voucher?.let { v ->
            val d = v.d("percent")?.let { sub * it / 100 } ?: v.d("amount") ?: 0.0
            round(minOf(sub, v.d("maxDiscount") ?: d, d))
        } ?: 0.0
        val total = round(sub + service + vat + delivery + tip - discount)
        return j(
            "subTotal" to sub, "serviceCharge" to service, "vatAmount" to vat, "deliveryCharge" to delivery, "tipAmount" to tip,
            "discount" to discount, "total" to total, "totals" to arr(listOf(
                j("description" to "Subtotal", "amount" to sub), j("description" to "Service charge", "amount" to service),
                j("description" to "VAT", "amount" to vat), j("description" to "Delivery charge", "amount" to delivery),
                j("description" to "Rider tip", "amount" to tip), j("description" to "Discount", "amount" to -discount),
                j("description" to "Total", "amount" to total)
            ))
        )
    }

    private fun round(v: Double) = (v * 100).roundToInt() / 100.0

    /** A cart as the app reads it (ShoppingCart and ShoppingCartResponseItem names) with its lines and totals. */
    fun cartJson(cart: JsonObject, owner: String): JsonObject {
        val store = storeOrFail(cart.i("vendorId"))
        val lines = cart.objs("items").map { line ->
            val (_, cat, p) = product(line.i("productId"))!!
            val qty = line.d("quantity") ?: 0.0
            productJson(store, cat, p, owner).apply {
                addProperty("shoppingCartItemId", line.i("shoppingCartItemId")); addProperty("shoppingCartId", cart.i("shoppingCartId"))
                addProperty("quantity", qty); line.s("comment")?.let { addProperty("comment", it) }
                addProperty("lineTotal", (p.d("price") ?: 0.0) * qty)
            }
        }
        val t = totals(cart, null, 0.0, false)
        return j(
            "shoppingCartId" to cart.i("shoppingCartId"), "cartId" to cart.i("shoppingCartId"), "restaurantId" to store.i("id").toString(),
            "vendorId" to store.i("id"), "vendorName" to store.s("name"), "vendorLogo" to store.s("logo"), "vendorAddress" to store.s("address"),
            "deliveryHour" to store.s("estimatedTime"), "minimumOrderAmount" to store.d("minimumOrder"), "isVendorClosed" to !isOpen(store),
            "itemCount" to lines.sumOf { it.d("quantity") ?: 0.0 }.toInt(), "totalPrice" to t.d("subTotal"), "items" to arr(lines),
            "recommendations" to arr(products(store).map { it.second }.filter { p -> (!p.has("available") || p.b("available")) && lines.none { it.i("productId") == p.i("productId") } }
                .take(3).map { p -> j("title" to p.s("name"), "image" to p.s("image"), "subTitle1" to "Rs ${p.d("price")}",
                    "recommendationLink" to j("action" to "Direct", "type" to "Food", "vendorId" to store.i("id"), "menuId" to p.i("productId"))) })
        ).also { out -> t.entrySet().forEach { out.add(it.key, it.value) } }
    }

    fun cartsJson(owner: String) = arr(cartsOf(owner).map { cartJson(it, owner) })

    // ---- vouchers ----

    fun voucherStatus(user: JsonObject, v: JsonObject): String = when {
        orders.any { it.i("userId") == user.i("userId") && it.s("voucherCode").equals(v.s("voucherCode"), true) && it.s("status") != "Cancelled" } -> "USED"
        LocalDate.parse(v.s("validTill") ?: "2999-12-31").isBefore(LocalDate.now()) -> "EXPIRED"
        else -> "ACTIVE"
    }

    /** The voucher [code] of [user]'s vault, checked against the store and the subtotal. */
    fun usableVoucher(user: JsonObject, code: String, vendorId: Int?, subTotal: Double): JsonObject {
        val v = user.a("vouchers").map { it.asString }.firstOrNull { it.equals(code.trim(), true) }
            ?.let { c -> voucherCatalog.firstOrNull { it.s("voucherCode").equals(c, true) } }
            ?: fail(400, "The voucher code $code is not in your account.")
        when (voucherStatus(user, v)) {
            "USED" -> fail(400, "The voucher $code has already been used.")
            "EXPIRED" -> fail(400, "The voucher $code has expired.")
        }
        val vendor = v.i("vendorId") ?: 0
        if (vendor != 0 && vendor != vendorId) fail(400, "The voucher $code is not valid for this store.")
        if (subTotal < (v.d("minOrder") ?: 0.0)) fail(400, "The voucher $code needs an order of at least Rs. ${v.d("minOrder")?.toInt()}.")
        return v
    }

    // ---- orders ----

    fun address(user: JsonObject, id: Int?): JsonObject? = user.objs("addresses").firstOrNull { it.i("addressId") == id }

    /** Places an order of [user] from [cart] with the checkout [details] (address, payment, voucher, tip, note). */
    fun placeOrder(user: JsonObject, cart: JsonObject, details: JsonObject, at: LocalDateTime = LocalDateTime.now(), notify: Boolean = true): JsonObject {
        val store = storeOrFail(cart.i("vendorId"))
        val pickup = details.s("deliveryType") == "1" || details.s("orderType").equals("PICKUP", true)
        val sub = cart.objs("items").sumOf { (product(it.i("productId"))?.third?.d("price") ?: 0.0) * (it.d("quantity") ?: 0.0) }
        val voucher = details.s("voucherCode")?.takeIf { it.isNotBlank() }?.let { usableVoucher(user, it, store.i("id"), sub) }
        val t = totals(cart, voucher, details.d("tipAmount") ?: 0.0, pickup)
        val address = address(user, details.i("addressId"))
        val orderId = id()
        val order = j(
            "orderId" to orderId.toString(), "orderNumber" to "ORD-$orderId", "userId" to user.i("userId"),
            "customerName" to user.s("firstName"), "vendorId" to store.i("id"), "vendorName" to store.s("name"), "vendorLogo" to store.s("logo"),
            "orderDate" to at.format(ISO), "deliveryDateTime" to (details.s("deliveryTime")?.takeIf { it.isNotBlank() && it != "ASAP" }
                ?: at.plusMinutes(45).format(ISO)),
            "status" to "Pending", "paymentMethod" to (details.s("paymentMethod") ?: "CASH").uppercase(), "orderType" to if (pickup) "PICKUP" else "DELIVERY",
            "voucherCode" to voucher?.s("voucherCode"), "comment" to details.s("comment"), "isBookmarked" to false,
            "deliveryAddress" to address?.let { addressJson(it) }, "items" to arr(cart.objs("items").map { line ->
                val p = product(line.i("productId"))!!.third
                j("productId" to p.i("productId"), "name" to p.s("name"), "price" to p.d("price"), "quantity" to line.d("quantity"),
                    "comment" to line.s("comment"), "lineTotal" to (p.d("price") ?: 0.0) * (line.d("quantity") ?: 0.0))
            })
        )
        t.entrySet().forEach { order.add(it.key, it.value) }
        orders.add(order)
        if (notify) notify("u${user.i("userId")}", "Order", "Order ${order.s("orderNumber")} placed",
            "${store.s("name")} has your order of Rs. ${t.d("total")}.", j("type" to "Order", "orderId" to orderId))
        return order
    }

    fun orderOf(user: JsonObject, id: String?): JsonObject =
        orders.firstOrNull { it.s("orderId") == id?.trim() && it.i("userId") == user.i("userId") } ?: fail(404, "The order was not found.")

    fun orderJson(o: JsonObject): JsonObject = o.copy().apply {
        val status = s("status")
        addProperty("canCancel", status == "Pending")
        addProperty("canReorder", status == "Delivered" || status == "Cancelled")
        addProperty("isRated", has("rating"))
        addProperty("isActive", status != "Delivered" && status != "Cancelled")
        add("images", arr(objs("items").mapNotNull { product(it.i("productId"))?.third?.s("image") }))
    }

    // ---- addresses and notifications ----

    fun addressJson(a: JsonObject): JsonObject = a.copy().apply {
        addProperty("shippingAddressId", a.i("addressId").toString())
        addProperty("addressDirection", a.s("address1"))
        a.s("organization")?.let { addProperty("organisation", it) }
        add("userLocationData", j("latitude" to (a.d("locationLat") ?: 0.0), "longitude" to (a.d("locationLng") ?: 0.0), "userAddress" to a.s("address1")))
        addProperty("isDefault", a.b("isDefault"))
    }

    fun notify(owner: String?, type: String, title: String, message: String, link: JsonObject?) {
        notifications.add(j("id" to id(), "owner" to owner, "type" to type, "messageTitle" to title, "message" to message,
            "link" to link, "date" to LocalDateTime.now().format(ISO)))
    }

    fun notificationsOf(owner: String?): List<JsonObject> =
        notifications.filter { it.s("owner") == null || it.s("owner") == owner }.sortedByDescending { it.i("id") }

    /** The home page: sections of the stores serving [at], their items, see-more settings, categories, links and [owner]'s running orders. */
    fun homeLayout(owner: String?, userId: Int?, at: Pair<Double, Double>?): JsonObject {
        val sections = mutableListOf<JsonObject>(); val items = mutableListOf<JsonObject>()
        val seeMore = mutableListOf<JsonObject>(); val links = mutableListOf<JsonObject>()
        val near = serving(at)
        for (sec in seed.o("home")?.objs("sections").orEmpty()) {
            val layoutId = sec.i("layoutId")!!
            val picked = if (sec.has("links")) sec.objs("links").onEach { links.add(it) }.map { it.s("linkId")!! to it }
            else if (sec.has("categories")) sec.ints("categories").mapNotNull { c -> categories.firstOrNull { it.i("categoryId") == c } }
                .filter { c -> near.any { c.i("categoryId") in it.ints("categoryIds") } }
                .map { c -> "category-${c.i("categoryId")}" to c }
            else sec.ints("stores").mapNotNull { id -> near.firstOrNull { it.i("id") == id } }.map { "vendor-${it.i("id")}" to it }
            if (picked.isEmpty()) continue
            sections.add(j("layoutId" to layoutId, "layoutName" to sec.s("layoutName"), "title" to sec.s("title"), "tagLine" to (sec.s("tagLine") ?: ""),
                "seeMoreSettingId" to sec.i("seeMoreCategory")?.let { layoutId.toLong() }))
            sec.i("seeMoreCategory")?.let { c ->
                seeMore.add(j("seeMoreSettingId" to layoutId.toLong(), "linkId" to "category-$c", "title" to "See all", "type" to "Category"))
            }
            for ((linkId, x) in picked) {
                val vendor = linkId.startsWith("vendor")
                items.add(j("layoutItemId" to layoutId, "linkId" to linkId, "imageUrl" to (x.s("cover") ?: x.s("icon")),
                    "title" to (x.s("name") ?: x.s("title")), "subtitle1" to x.s("cuisine"), "subtitle2" to x.s("estimatedTime"),
                    "subtitle3" to if (vendor) ratingString(x) else null, "logo" to x.s("logo"), "extraInfo1" to x.s("promoText"),
                    "extraInfo2" to if (vendor) "Rs. ${x.d("deliveryCharge")?.toInt() ?: 0}" else null))
            }
        }
        for (s in stores) links.add(j("linkId" to "vendor-${s.i("id")}", "type" to "Vendor", "vendor_id" to s.i("id"), "action" to "open"))
        for (c in categories) links.add(j("linkId" to "category-${c.i("categoryId")}", "type" to "Category", "category_id" to c.i("categoryId"),
            "keyword" to c.s("title"), "action" to "open"))
        val active = orders.filter { userId != null && it.i("userId") == userId && it.s("status") != "Delivered" && it.s("status") != "Cancelled" }
        return j("homeCategoryItems" to arr(sections), "referenceItems" to arr(items), "seeMoreSettings" to arr(seeMore),
            "categories" to arr(categories.map { j("categoryId" to it.i("categoryId"), "title" to it.s("title"), "icon" to it.s("icon")) }),
            "links" to arr(links), "activeOrders" to arr(active.map {
                j("orderId" to it.s("orderId"), "orderNumber" to it.s("orderNumber"), "vendorName" to it.s("vendorName"),
                    "status" to it.s("status"), "total" to it.d("total"), "deliveryDateTime" to it.s("deliveryDateTime"))
            }), "notice" to appInfo.o("notice"), "servingCount" to near.size)
    }

    companion object {
        val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

        /** The seed: the file the system property `backend.seed` names, else backend/seed.json on the class path, else stubs/backend/seed.json. */
        @JvmStatic
        fun loadSeed(): JsonObject {
            val text = System.getProperty("backend.seed")?.let { File(it).readText() }
                ?: State::class.java.getResource("/backend/seed.json")?.readText()
                ?: listOf("stubs/backend/seed.json", "../stubs/backend/seed.json").map(::File).firstOrNull { it.exists() }?.readText()
                ?: error("backend seed.json not found (set -Dbackend.seed=<file>)")
            return JsonParser.parseString(text).asJsonObject
        }

        fun sha256(text: String): String = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
