/*
 * Sets up the library's Koin dependency modules and the helpers that build its OkHttp client and
 * Retrofit services. Some modules come from builder calls such as networkModule(). Others are
 * inline module blocks: single keeps one shared instance, and factory makes a new one on each
 * lookup. Top-level vals initialise in declaration order, so a module must come after any module
 * it includes. buildOkHttpClient sets up the shared client, and createRetrofitService wraps such a
 * client into a service for a given interface.
 */
package com.synevik.library.di

import com.google.gson.Gson
import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.remote.interceptors.ErrorHandlerInterceptor
import com.synevik.library.repository.remote.interceptors.HostSelectionInterceptor
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.ui.screens.chat.delegates.MetricsDelegateImpl
import com.synevik.library.ui.screens.chat.delegates.PreChatDelegateImpl
import com.synevik.library.utils.appConfig
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.notifications.HcNotificationsHelper
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Both package names are mutable top-level vars that start as "com", so any caller can change them
 * at runtime.
 */
var primaryPackage: String = "com"
var secondaryPackage: String = "com"

val initModule = dependencyModule()
val settingsModule = settingsModule()
val networkModule = networkModule()

val socketModule = module {
    single { SocketRepository() }
}

val storageModule = module {
    // The same HcStorageRepository singleton is also returned when DraftMessagesRepositoryI is
    // requested, so both lookups share one instance.
    single { HcStorageRepository() } bind DraftMessagesRepositoryI::class
}

val delegateModule = delegateModule()
val chatModule = chatModule()

val uploadModule = module {
    single { UploadWarden() }
}

val sessionModule = sessionModule()

val preChatModule = module {
    factory { PreChatDelegateImpl() }
}

val eventsModule = eventsModule()
val extrasModule = extrasModule()
val featureModule = featureModule()

val notificationsModule = module {
    // The helper is registered only under the "customer" qualifier, so a lookup without
    // named("customer") will not find it.
    factory(qualifier = named("customer")) { HcNotificationsHelper() }
}

val loggerModule = module {
    single {
        HcLogger()
    }
}

// Declared after eventsModule, which it includes
val metricsModule = module {
    includes(eventsModule)
    factory { MetricsDelegateImpl() }
}

val coreModule = coreModule()

/**
 * The result is typed Any because serviceClass is Class<*>, so callers must cast it to the
 * interface they passed in.
 */
fun createRetrofitService(
    baseUrl: String,
    gson: Gson,
    client: OkHttpClient,
    serviceClass: Class<*>
): Any = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addConverterFactory(GsonConverterFactory.create(gson))
    .client(client)
    .build()
    .create(serviceClass)

/**
 * Forwards its arguments and leaves the authenticator null.
 */
fun buildDefaultOkHttpClient(
    cache: Cache,
    domainRepository: DomainRepository? = null,
    loggingInterceptor: Interceptor? = null
) = buildOkHttpClient(cache, domainRepository, loggingInterceptor)

fun buildOkHttpClient(
    cache: Cache,
    domainRepository: DomainRepository?,
    loggingInterceptor: Interceptor?,
    authenticator: Authenticator? = null
) = OkHttpClient.Builder().apply {
    // Connect, read and write each wait up to three minutes before failing.
    connectTimeout(3, TimeUnit.MINUTES)
    readTimeout(3, TimeUnit.MINUTES)
    writeTimeout(3, TimeUnit.MINUTES)
    retryOnConnectionFailure(true)
    cache(cache)
    // Application interceptors run in the order they are added, so host selection changes the
    // request before the error handler and loggers see it.
    domainRepository?.let {
        addInterceptor(HostSelectionInterceptor(it))
    }
    authenticator?.let {
        authenticator(it)
    }
    loggingInterceptor?.let {
        addInterceptor(it)
    }
    addInterceptor(ErrorHandlerInterceptor())
    // Body-level logging is added last, so it records the request after every earlier interceptor
    // has changed it.
    if (appConfig.isLoggingEnabled) {
        addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        })
    }
}.build()
