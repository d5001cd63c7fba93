package com.app.foodmandu.network

import com.app.foodmandu.util.constants.HttpConstants
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request addressed to one of the app's hosts (HttpConstants.APP_HOSTS) to the
 * server HttpConstants.baseUrl names: scheme, host and port are replaced, and the base URL's path
 * prefix (if any) is put before the request's path. Other hosts pass unchanged.
 */
class ServerUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        if (url.host !in HttpConstants.APP_HOSTS) return chain.proceed(request)
        val base = HttpConstants.baseUrl.toHttpUrl()
        val prefix = base.encodedPath.trimEnd('/')
        val target = url.newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .encodedPath(prefix + url.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(target).build())
    }
}
