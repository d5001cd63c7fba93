package com.app.foodmandu.util.constants

/**
 * Where the app's server is, and what the last request answered.
 *
 * The code names the server under several hosts (delivery.example, api.example, app.example);
 * every request to any of them goes to [baseUrl] instead (see network.ServerUrlInterceptor), so
 * this is the one setting that points the app at a server. It is read from the Java system
 * property `app.baseUrl` when set (tests and the start command point it at a local stand-in,
 * e.g. `-Dapp.baseUrl=http://127.0.0.1:8080/`), else it is the code's own host; it can also be
 * assigned at run time.
 */
object HttpConstants {

    /** The hosts the code writes in its URLs; all of them are served by [baseUrl]. */
    @JvmField
    val APP_HOSTS: Set<String> = setOf("delivery.example", "api.example", "app.example")

    /** Scheme, host and port (and optionally a path prefix) of the app's server, ending in "/". */
    @JvmStatic
    var baseUrl: String = normalise(System.getProperty("app.baseUrl") ?: "https://delivery.example/")
        set(value) {
            field = normalise(value)
        }

    /** The API root the legacy REST client resolves its relative paths against. */
    @JvmStatic
    val apiUrl: String
        get() = baseUrl + "webapi/api/"

    /** The API root of the Retrofit interface (version 2 of the API). */
    @JvmStatic
    val apiV2Url: String
        get() = baseUrl + "webapi/api/v2/"

    /** Path of the social-login request, shared by the interface and the token refresh. */
    const val PATH_SOCIAL_LOGIN = "Account/SocialLogin"

    /** HTTP status of the last answer a response handler looked at (0 before the first one). */
    @JvmStatic
    var lastResponseCode: Int = 0

    private fun normalise(url: String): String = if (url.endsWith("/")) url else "$url/"
}
