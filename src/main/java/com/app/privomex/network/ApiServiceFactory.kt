package com.app.foodmandu.network

import app.network.MetaHeadersInterceptor
import com.app.foodmandu.apiInterface.PrivomexApiInterface
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's Retrofit service once: the code's API root (sent on to the configured server by
 * ServerUrlInterceptor), the Meta-* headers on every request, Gson bodies and RxJava 2 Singles.
 */
object ApiServiceFactory {

    private const val API_ROOT = "https://delivery.example/webapi/api/v2/"

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(ServerUrlInterceptor())
            .addInterceptor(MetaHeadersInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    val api: PrivomexApiInterface by lazy {
        Retrofit.Builder()
            .baseUrl(API_ROOT)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PrivomexApiInterface::class.java)
    }
}
