package app.network.dispatch

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.work.Logger
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.generationalId
import callbacks.OrderHistoryCallback
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.listener.EmptyListener
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryAdapterNew
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryItemListener
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.common.util.concurrent.ListenableFuture
import iap.InAppPurchasePurchaseCallback
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutionException
import kotlin.jvm.internal.Ref

/**
 * Work selected by [kind]; [target], [first] and [second] hold the inputs of that work.
 */
class DeferredTask(
    private val target: Any?,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Runnable {
    /**
     * Maps to kind 7: the context is the target, the ref is first and the billing version is
     * second.
     */
    constructor(
        wrapperRef: Ref.ObjectRef<*>,
        billingClientVersion: InAppPurchaseUtils.BillingClientVersion,
        context: Context
    ) : this(context, 7, wrapperRef, billingClientVersion)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each kind casts target, first and second to its own types. Inputs built for another kind
        // throw ClassCastException.
        when (kind) {
            0 -> FoodManduRestClient.get(target as Context, second as AsyncHttpResponseHandler, first as String)
            1 -> FoodManduRestClient.checkAccessToken(
                RestMessageHandler(
                    first as String?,
                    second as AsyncHttpResponseHandler,
                    target as Context,
                    1
                )
            )
            2 -> {
                val processor = target as Processor
                val future = first as ListenableFuture<Boolean>
                val wrapper = second as WorkerWrapper
                // A failed or interrupted future counts as a request to reschedule.
                val needsReschedule = try {
                    future.get()
                } catch (e: InterruptedException) {
                    true
                } catch (e: ExecutionException) {
                    true
                }
                // Removal, logging and listener calls all run while holding processor.k.
                synchronized(processor.k) {
                    val id = wrapper.a.generationalId()
                    val workSpecId = id.workSpecId
                    // b is called only when c still returns this same wrapper, so another wrapper
                    // stored under the same id is left alone.
                    if (processor.c(workSpecId) == wrapper) {
                        processor.b(workSpecId)
                    }
                    Logger.get().a(
                        Processor.l,
                        processor.javaClass.simpleName + " " + workSpecId + " executed; reschedule = " + needsReschedule
                    )
                    // Every listener receives the same generational id and reschedule flag.
                    for (listener in processor.j) {
                        listener.onExecuted(id, needsReschedule)
                    }
                }
            }
            3 -> (target as WorkLauncherImpl).processor.startWork(first as StartStopToken, second as WorkerParameters.RuntimeExtras?)
            4 -> run(target as OrderHistoryFragmentNew, first as ArrayList<Any>?, second as OrderStatus)
            5 -> {
                // If i throws FacebookException, o gets the exception. Otherwise o gets a null
                // error.
                try {
                    (target as CustomTabLoginMethodHandler).i(first as LoginClient.Request, second as Bundle)
                    target.o(first, second, null)
                } catch (ex: FacebookException) {
                    (target as CustomTabLoginMethodHandler).o(first as LoginClient.Request, null, ex)
                }
            }
            // FacebookServiceException is a FacebookException, so its catch must come first to
            // keep its request error details.
            6 -> {
                try {
                    (target as NativeAppLoginMethodHandler).i(first as LoginClient.Request, second as Bundle)
                    target.q(first, second)
                } catch (ex: FacebookServiceException) {
                    (target as NativeAppLoginMethodHandler).o(first as LoginClient.Request, ex.requestError.d, ex.requestError.a(), ex.requestError.b.toString())
                } catch (ex: FacebookException) {
                    (target as NativeAppLoginMethodHandler).o(first as LoginClient.Request, null, ex.message, null)
                }
            }
            7 -> {
                val purchase = first as Ref.ObjectRef<*>
                val purchaseType = second as InAppPurchaseUtils.BillingClientVersion
                val context = target as Context
                // Nothing runs when CrashShieldHandler.b returns true for InAppPurchaseAutoLogger.
                if (!CrashShieldHandler.b(InAppPurchaseAutoLogger::class.java)) {
                    try { // subscription purchase
                        (purchase.element as InAppPurchaseBillingClientWrapper).a(
                            InAppPurchaseUtils.IAPProductType.SUBS,
                            InAppPurchasePurchaseCallback(purchaseType, context, 1)
                        )
                    } catch (e: Throwable) {
                        // Any Throwable goes to CrashShieldHandler.a and is not rethrown out of
                        // run.
                        CrashShieldHandler.a(InAppPurchaseAutoLogger::class.java, e)
                    }
                }
            }
            8 -> {
                val target = target as InAppPurchaseBillingClientWrapperV2V4
                val productType = first as InAppPurchaseUtils.IAPProductType
                val callback = second as Runnable
                if (CrashShieldHandler.b(InAppPurchaseBillingClientWrapperV2V4::class.java)) {
                    return
                }
                try {
                    // The proxy implements the interface in target.f and forwards every call to a
                    // wrapper that holds productType and callback.
                    val func = target.f
                    val listener =
                        Proxy.newProxyInstance(
                            func.classLoader,
                            arrayOf(func),
                            target.PurchaseHistoryResponseListenerWrapper(productType, callback)
                        )
                    InAppPurchaseUtils.d(
                        target.j,
                        target.b,
                        if (CrashShieldHandler.b(target)) {
                            null
                        } else try {
                            target.a
                        } catch (e: Throwable) {
                            CrashShieldHandler.a(target, e)
                            null
                        },
                        productType.type,
                        listener
                    )
                } catch (e: Throwable) {
                    CrashShieldHandler.a(InAppPurchaseBillingClientWrapperV2V4::class.java, e)
                }
            }
            9 -> {
                val target = target as InAppPurchaseBillingClientWrapperV5V7
                val productType = first as InAppPurchaseUtils.IAPProductType
                val callback = second as Runnable
                if (CrashShieldHandler.b(InAppPurchaseBillingClientWrapperV5V7::class.java)) {
                    return
                }
                try {
                    val listener =
                        Proxy.newProxyInstance(
                            target.o.classLoader,
                            arrayOf(target.o),
                            target.ListenerWrapper(arrayOf(productType, callback))
                        )
                    // queryObject is null when CrashShieldHandler.b(target) is true or reading
                    // target.a throws.
                    val queryObject = if (CrashShieldHandler.b(target)) {
                        null
                    } else try {
                        target.a
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(target, e)
                        null
                    }
                    InAppPurchaseUtils.d(
                        target.q,
                        target.b,
                        queryObject,
                        if (CrashShieldHandler.b(target)) {
                            null
                        } else try {
                            // Evaluated innermost first: d(r, i, null), then d(t, k, that, type),
                            // then d(s, k, that). Any throw makes this argument null.
                            InAppPurchaseUtils.d(
                                target.s,
                                target.k,
                                InAppPurchaseUtils.d(
                                    target.t,
                                    target.k,
                                    InAppPurchaseUtils.d(target.r, target.i, null),
                                    productType.type
                                )
                            )
                        } catch (e: Throwable) {
                            CrashShieldHandler.a(target, e)
                            null
                        },
                        listener
                    )
                } catch (e: Throwable) {
                    CrashShieldHandler.a(InAppPurchaseBillingClientWrapperV5V7::class.java, e)
                }
            }
            else -> {
                // Any other kind expects target to be a list and second to be an EmptyListener.
                val addressList = target as ArrayList<Any>
                // The listener is read and called only for an empty list. hideProgress runs in
                // every case.
                if (addressList.size == 0) {
                    val emptyListener = second as EmptyListener
                    if (addressList.size == 0) {
                        emptyListener.onEmpty()
                    } else {
                        emptyListener.onNotEmpty()
                    }
                }
                Util.hideProgress()
            }
        }
    }

    /**
     * Creates the adapter on first use. Later calls append a page to orderList and notify the
     * existing adapter.
     */
    private fun run(
        target: OrderHistoryFragmentNew,
        data: ArrayList<Any>?,
        orderStatus: OrderStatus
    ) {
        val accountHomeBox = target.adapter
        val selectedOrders = target.orderList
        // With no context, no adapter is created and the RecyclerView is given null.
        if (accountHomeBox == null) {
            if (data != null) {
                selectedOrders.addAll(data)
            }
            target.context?.let {
                val adaptorListener = OrderHistoryCallback(target, 3)
                target.adapter = OrderHistoryAdapterNew(
                    it,
                    selectedOrders,
                    orderStatus,
                    adaptorListener,
                    OrderHistoryItemListener(target, 0),
                    OrderHistoryItemListener(target, 1),
                    OrderHistoryItemListener(target, 2)
                )
            }
            target.binding?.recyclerView?.adapter = target.adapter
        } else {
            // A null entry is the trailing loading item; drop it before appending the next page.
            if (selectedOrders.contains(null)) {
                // Removes the last entry. The new size equals the removed index, e.g. size 11
                // drops index 10 and reports 10.
                selectedOrders.removeAt(selectedOrders.size - 1)
                accountHomeBox.notifyItemRemoved(selectedOrders.size)
            }

            if (data != null) {
                selectedOrders.addAll(data)
            }

            // Page 1 refreshes every item. Later pages report only the inserted range.
            if (target.currentPage == 1) {
                accountHomeBox.notifyDataSetChanged()
            } else if (data != null) {
                // For example, 20 entries after adding 10 gives start 11 and count 10.
                accountHomeBox.notifyItemRangeInserted(selectedOrders.size - data.size + 1, data.size)
            }
        }

        // The empty state is set both ways. emptyView is shown only when orderList has no entries.
        if (selectedOrders.size > 0) {
            target.setEmptyState(false)
            target.binding?.emptyView?.visibility = View.GONE
        } else target.setEmptyState(true)

        if (selectedOrders.size < 1) {
            target.binding?.emptyView?.visibility = View.VISIBLE
        }
    }
}
