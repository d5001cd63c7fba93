package app.network.dispatch

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import app.data.rx.RequestDispatcher
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.FoodManduRestClient
import com.facebook.FacebookSdk
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.FeatureExtractor
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import org.json.JSONObject
import java.lang.reflect.Proxy
import java.util.Locale

/**
 * Runnable that runs one of several deferred jobs, picked by kind; the four untyped fields are
 * cast to whatever that job needs.
 */
class DeferredTask2 : Runnable {
    val target: Any?
    val payload: Any?
    val extra: Any?
    val handler: Any?
    val kind: Int

    /**
     * The argument order is target, payload, handler, extra, not field order. For kind 0, handler
     * is the RequestParams and extra is the response handler.
     */
    constructor(target: Any?, payload: Any?, handler: Any?, extra: Any?, kind: Int) {
        this.target = target
        this.payload = payload
        this.handler = handler
        this.extra = extra
        this.kind = kind
    }

    // The meaning of target, payload, handler and extra depends on kind.
    override fun run() {
        // Kinds 0 to 4 have their own branches and every other value runs the transport branch. A
        // field of the wrong type fails with ClassCastException.
        when (kind) {
            0 -> {
                val context = this.target as Context
                val queryString = this.payload as String
                val responseHandler = this.extra as AsyncHttpResponseHandler
                // Only the params may be null; the other three casts need non-null values.
                val userParams = this.handler as RequestParams?
                FoodManduRestClient.get(context, responseHandler, userParams, queryString)
            }
            1 -> {
                // Each scheduler cancels the work spec id before scheduling runs again, so the old
                // entry is dropped first.
                val schedulers = target as List<Scheduler>
                for (scheduler in schedulers) {
                    scheduler.cancel((payload as WorkGenerationalId).workSpecId)
                }
                val workDatabase = extra as WorkDatabase
                Schedulers.schedule(handler as Configuration, workDatabase, schedulers)
            }
            2 -> {
                val billingClientWrapper = this.target as InAppPurchaseBillingClientWrapperV2V4
                val completionHandler = this.payload as Runnable
                val skuType = this.handler as InAppPurchaseUtils.IAPProductType
                val skuIds = this.extra as ArrayList<String>

                // Errors are reported to the crash shield instead of propagating
                if (!CrashShieldHandler.b(InAppPurchaseBillingClientWrapperV2V4::class.java)) {
                    try {
                        val listenerClass = billingClientWrapper.e
                        // The listener interface is only available as a Class at runtime, so a
                        // dynamic Proxy implements it and forwards calls to a wrapper around the
                        // completion handler.
                        val listenerObject = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            billingClientWrapper.SkuDetailsResponseListenerWrapper(completionHandler)
                        )
                        val skuDetailsParams = billingClientWrapper.k.a(skuType, skuIds)
                        val billingClientClass = billingClientWrapper.b
                        val queryMethod = billingClientWrapper.i
                        var billingClient: Any? = null
                        // If reading the client throws, billingClient stays null and the query
                        // below still runs with a null receiver.
                        if (!CrashShieldHandler.b(billingClientWrapper)) {
                            try {
                                billingClient = billingClientWrapper.a
                            } catch (t: Throwable) {
                                CrashShieldHandler.a(billingClientWrapper, t)
                            }
                        }
                        InAppPurchaseUtils.d(queryMethod, billingClientClass, billingClient, skuDetailsParams, listenerObject)
                    } catch (t: Throwable) {
                        CrashShieldHandler.a(InAppPurchaseBillingClientWrapperV2V4::class.java, t)
                    }
                }
            }
            3 -> {
                val billingClientWrapper = this.target as InAppPurchaseBillingClientWrapperV5V7
                val completionHandler = this.payload as Runnable
                val productType = this.handler as InAppPurchaseUtils.IAPProductType
                val productIds = this.extra as ArrayList<String>

                // Errors are reported to the crash shield instead of propagating
                if (!CrashShieldHandler.b(InAppPurchaseBillingClientWrapperV5V7::class.java)) {
                    try {
                        val listenerClass = billingClientWrapper.n
                        val listenerObject = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            billingClientWrapper.ListenerWrapper(arrayOf<Any>(completionHandler))
                        )
                        val queryParams = billingClientWrapper.e(productType, productIds)
                        // With null query params no query is sent, so the completion handler is
                        // never run. Kind 2 has no such check.
                        if (queryParams != null) {
                            val billingClientClass = billingClientWrapper.b
                            val queryMethod = billingClientWrapper.v
                            var billingClient: Any? = null
                            if (!CrashShieldHandler.b(billingClientWrapper)) {
                                try {
                                    billingClient = billingClientWrapper.a
                                } catch (t: Throwable) {
                                    CrashShieldHandler.a(billingClientWrapper, t)
                                }
                            }
                            InAppPurchaseUtils.d(queryMethod, billingClientClass, billingClient, queryParams, listenerObject)
                        }
                    } catch (t: Throwable) {
                        CrashShieldHandler.a(InAppPurchaseBillingClientWrapperV5V7::class.java, t)
                    }
                }
            }
            4 -> {
                val viewData = this.target as JSONObject
                val buttonText = this.payload as String
                val listener = this.handler as ViewOnClickListener
                val pathId = this.extra as String
                if (!CrashShieldHandler.b(ViewOnClickListener::class.java)) {
                    try {
                        try {
                            // The app name is lowercased with the default locale before feature
                            // extraction.
                            val appName = Utility.n(FacebookSdk.a()).lowercase(Locale.getDefault())
                            val denseFeatures = FeatureExtractor.a(appName, viewData)
                            val textFeature = FeatureExtractor.c(buttonText, listener.d, appName)
                            // Without dense features nothing is predicted or recorded for this
                            // path.
                            if (denseFeatures != null) {
                                val predictedEvents = ModelManager.f(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures),
                                    arrayOf(textFeature)
                                )
                                if (predictedEvents != null) {
                                    // Only the first prediction is used. An empty result throws
                                    // here, and the catch below ignores it.
                                    val predictedEvent = predictedEvents[0]
                                    PredictionHistoryManager.a(pathId, predictedEvent)
                                    // An "other" prediction is still saved to the history but is
                                    // not reported.
                                    if (predictedEvent != "other") {
                                        ViewOnClickListener.Companion.c(predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Prediction failures are ignored
                        }
                    } catch (t: Throwable) {
                        CrashShieldHandler.a(ViewOnClickListener::class.java, t)
                    }
                }
            }
            else -> {
                val transportContext = this.payload as TransportContext
                val callback = this.handler as TransportScheduleCallback
                val event = this.extra as EventInternal
                val scheduler = this.target as DefaultScheduler
                val logger = DefaultScheduler.f

                try {
                    // The backend is looked up by the transport context's b() name.
                    val transportBackend = scheduler.c.a(transportContext.b())
                    if (transportBackend == null) {
                        var errorMessage = "Transport backend '" + transportContext.b() + "' is not registered"
                        logger.warning(errorMessage)
                        // A missing backend is reported to the callback as an
                        // IllegalArgumentException rather than thrown.
                        callback.onSchedule(IllegalArgumentException(errorMessage))
                    } else {
                        // The event goes through the backend's b before being queued, and the
                        // queued request gets the converted event.
                        val newEvent = transportBackend.b(event)
                        scheduler.e.b(RequestDispatcher(scheduler, 5, transportContext, newEvent))
                        callback.onSchedule(null)
                    }

                } catch (e: Exception) {
                    logger
                        .warning(
                            "Error scheduling event " + e.message
                        )
                    // Any exception from lookup or queueing is logged and passed to the callback.
                    callback.onSchedule(e)
                }
            }
        }
    }
}
