// Stand-in for the app's server (delivery.example / api.example), which can't be had: a small
// in-memory server on a loopback port (OkHttp MockWebServer) that answers the app's API.
package backend

import com.app.foodmandu.util.constants.HttpConstants
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.net.URLDecoder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Starts and stops the stand-in server. Its state lives in memory and is seeded at each start from
 * seed.json (the system property `backend.seed` names another file). A test starts it with
 * `Backend.start()` (which also points HttpConstants.baseUrl at it) and calls `Backend.stop()` after.
 */
object Backend {

    private var server: MockWebServer? = null

    /** The running server's state (null while stopped). */
    @JvmStatic
    var state: State? = null
        private set

    /** Starts the server on 127.0.0.1 ([port] 0: a free one), points the app at it and returns its base URL. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): String {
        stop()
        val st = State(State.loadSeed())
        val s = MockWebServer()
        s.dispatcher = Router(st)
        s.start(InetAddress.getByName("127.0.0.1"), port)
        server = s
        state = st
        val url = "http://127.0.0.1:${s.port}/"
        HttpConstants.baseUrl = url
        return url
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
        state = null
    }

    /** Starts the server (on the port given as the first argument, else a free one), prints its URL and serves until killed. */
    @JvmStatic
    fun main(args: Array<String>) {
        val url = start(args.firstOrNull()?.toIntOrNull() ?: 0)
        Runtime.getRuntime().addShutdownHook(Thread { stop() })
        println(url)
        Thread.sleep(Long.MAX_VALUE)
    }
}

/** An answer other than 200: its HTTP [code], the message the app shows and, for OAuth errors, the [error] code. */
class ApiError(val code: Int, message: String, val error: String? = null) : RuntimeException(message)

internal fun fail(code: Int, message: String, error: String? = null): Nothing = throw ApiError(code, message, error)

/** Answers each request with the route its verb and path name; errors as {"message": ...}. */
internal class Router(private val st: State) : Dispatcher() {
    private val routes = Routes(st).table

    override fun dispatch(request: RecordedRequest): MockResponse {
        return try {
            val req = Req(request, st)
            val route = routes[req.method + " " + req.path] ?: fail(404, "No such endpoint: ${req.method} ${req.path}")
            val out = synchronized(st) { route(req) }
            respond(200, tree(out))
        } catch (e: ApiError) {
            val body = j("message" to e.message)
            e.error?.let { body.addProperty("error", it); body.addProperty("error_description", e.message) }
            respond(e.code, body)
        } catch (e: Exception) {
            respond(500, j("message" to "Internal server error: $e"))
        }
    }

    private fun respond(code: Int, body: JsonElement) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())
}

/**
 * One request: verb, path under the API root (lower case, without "/webapi/api/" and "v2/"), its
 * query and form or JSON fields (names without regard to case), and the session its token names.
 */
internal class Req(r: RecordedRequest, private val st: State) {
    val method: String = (r.method ?: "GET").uppercase()
    val path: String
    private val fields = HashMap<String, String>()
    val body: JsonObject
    private val auth: String? = r.getHeader("Authorization")
    val headers: Map<String, String> = r.headers.associate { it.first.lowercase() to it.second }

    init {
        val url = r.requestUrl!!
        path = URLDecoder.decode(url.encodedPath, "UTF-8").trim().lowercase().trim('/')
            .removePrefix("webapi/api/").removePrefix("v2/").trim('/', ' ')
        for (name in url.queryParameterNames) url.queryParameter(name)?.let { fields[name.lowercase()] = it }
        val text = r.body.readUtf8()
        val type = r.getHeader("Content-Type").orEmpty()
        var json = JsonObject()
        if (type.contains("form")) {
            text.split('&').filter { it.contains('=') }.forEach {
                fields[URLDecoder.decode(it.substringBefore('='), "UTF-8").lowercase()] = URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
        } else if (text.isNotBlank()) {
            val parsed = try { JsonParser.parseString(text) } catch (e: Exception) { fail(400, "The request body is not valid JSON.") }
            if (parsed.isJsonObject) json = parsed.asJsonObject
        }
        body = json
    }

    /** The field [names] (the first present) from the query, form or JSON body, as text. */
    fun p(vararg names: String): String? {
        for (name in names) {
            fields[name.lowercase()]?.let { return it }
            body.ci(name)?.let { return if (it.isJsonPrimitive) it.asString else it.toString() }
        }
        return null
    }

    fun int(vararg names: String): Int? = p(*names)?.trim()?.toDoubleOrNull()?.toInt()
    fun num(vararg names: String): Double? = p(*names)?.trim()?.toDoubleOrNull()
    fun flag(vararg names: String): Boolean? = p(*names)?.trim()?.lowercase()?.let { it == "true" || it == "1" }

    /** The location of the request: its LocationLat/Lng fields, else the Meta-LocationLat/Lng headers (0 counts as none). */
    val location: Pair<Double, Double>? by lazy {
        val lat = num("LocationLat", "latitude") ?: headers["meta-locationlat"]?.toDoubleOrNull()
        val lng = num("LocationLng", "longitude") ?: headers["meta-locationlng"]?.toDoubleOrNull()
        if (lat == null || lng == null || (lat == 0.0 && lng == 0.0)) null else lat to lng
    }

    /** The session the Authorization header's token names; null without a token; an unknown or expired token answers 401. */
    val session: Session? by lazy { st.sessionFor(auth) }

    /** The session (guest or user) the request needs. */
    fun session(): Session = session ?: fail(401, "Authorization has been denied for this request.")

    /** The registered user the request needs. */
    fun user(): JsonObject {
        val s = session()
        return s.userId?.let { st.userById(it) } ?: fail(403, "Please log in to continue.")
    }

    fun page(): Int = (int("page", "pageNumber") ?: 1).coerceAtLeast(1)
    fun pageSize(default: Int = 20): Int = (int("pageSize", "limit", "size") ?: default).coerceIn(1, 200)
}

// ---- JSON helpers ----

internal val gson = Gson()

internal fun tree(v: Any?): JsonElement = when (v) {
    null, Unit -> JsonNull.INSTANCE
    is JsonElement -> v
    else -> gson.toJsonTree(v)
}

internal fun j(vararg kv: Pair<String, Any?>): JsonObject = JsonObject().apply { kv.forEach { (k, v) -> if (v != null) add(k, tree(v)) } }

internal fun arr(items: Iterable<Any?>): JsonArray = JsonArray().apply { items.forEach { add(tree(it)) } }

/** The member [name] without regard to case. */
internal fun JsonObject.ci(name: String): JsonElement? =
    get(name) ?: entrySet().firstOrNull { it.key.equals(name, true) }?.value?.takeUnless { it.isJsonNull }

internal fun JsonObject.s(k: String): String? = ci(k)?.takeIf { it.isJsonPrimitive }?.asString
internal fun JsonObject.i(k: String): Int? = ci(k)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt()
internal fun JsonObject.d(k: String): Double? = ci(k)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()
internal fun JsonObject.b(k: String): Boolean = ci(k)?.takeIf { it.isJsonPrimitive }?.asString?.lowercase() == "true"
internal fun JsonObject.o(k: String): JsonObject? = ci(k)?.takeIf { it.isJsonObject }?.asJsonObject
internal fun JsonObject.a(k: String): JsonArray = ci(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { add(k, it) }
internal fun JsonObject.objs(k: String): List<JsonObject> = a(k).filter { it.isJsonObject }.map { it.asJsonObject }
internal fun JsonObject.ints(k: String): List<Int> = a(k).mapNotNull { it.asString.toDoubleOrNull()?.toInt() }
internal fun JsonObject.copy(): JsonObject = deepCopy()
