package app.callback

import app.actions.ActionLambda
import app.handler.MessageHandler
import app.presenter.CallbackConsumer
import app.presenter.CheckoutViewCallback
import app.presenter.ConsumerWrapper
import app.presenter.ViewCallback
import app.repository.EmitterTask
import android.content.Intent
import android.os.Message
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView
import com.app.foodmandu.model.event.FeedbackSuccessEvent
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.util.extensions.applySchedulers
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Shared callback class; [kind] selects the view action, the other callbacks use the stored values directly.
 */
class MultiAction : MvpBasePresenter.ViewAction<MvpView>, SweetAlertDialog.OnSweetClickListener,
    ActivityResultCallback<Any?>, SynchronizationGuard.CriticalSection<Any?> {
    /**
     * kind selects a branch in run only. onActivityResult, execute and onClick ignore it and read
     * source, urlId and callbackManager through their own casts.
     */
    @JvmField val kind: Int
    @JvmField val source: Any?
    @JvmField val urlId: Int
    @JvmField val callbackManager: Any?

    constructor(source: Any?, urlId: Int, callbackManager: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.urlId = urlId
        this.callbackManager = callbackManager
    }

    /**
     * This constructor stores the same fields as the other one, with the two middle arguments
     * swapped.
     */
    constructor(source: Any?, callbackManager: Any?, urlId: Int, kind: Int) {
        this.kind = kind
        this.source = source
        this.callbackManager = callbackManager
        this.urlId = urlId
    }

    override fun onActivityResult(result: Any?) {
        val manager = source as CallbackManager?
        val requestCode = urlId
        @Suppress("UNCHECKED_CAST")
        val launcher = callbackManager as Ref.ObjectRef<ActivityResultLauncher<*>?>
        // result must be an android.util.Pair holding a numeric result code and a nullable Intent.
        // Any other shape throws ClassCastException.
        val obj = result as Pair<*, *>
        // When no manager was supplied, a new CallbackManagerImpl receives the result.
        val module = manager ?: CallbackManagerImpl()
        module.onActivityResult(requestCode, (obj.first as Number).toInt(), obj.second as Intent?)
        val activityResultLauncher = launcher.element
        if (activityResultLauncher != null) {
            // After the first result, the launcher is unregistered and the shared reference is
            // cleared under its lock. A later result then finds null and skips unregistering.
            synchronized(activityResultLauncher) {
                activityResultLauncher.unregister()
                launcher.element = null
            }
            return
        }
    }

    override fun run(view: MvpView) {
        when (kind) {
            0 -> {
                val detailView = view as OrderHistoryDetailView
                val presenter = source as OrderHistoryDetailPresenter

                // Only kind 0 passes urlId into EmitterTask. observer stays null when nothing was
                // subscribed, and in that case nothing is added to the composite.
                val disposable = SingleCreate(EmitterTask(urlId, 18)).applySchedulers()
                val observer: ConsumerSingleObserver<Any>?
                if (disposable != null) {
                    val successCallback = ConsumerAction(ActionLambda(callbackManager as Fragment, 4), 0)
                    val errorCallback = ConsumerAction(ViewLambda(detailView, 0), 1)
                    observer = ConsumerSingleObserver(successCallback, errorCallback)
                    disposable.subscribe(observer)
                } else {
                    observer = null
                }
                if (observer != null) {
                    presenter.compositeDisposable?.add(observer)
                }
            }
            else -> {
                val checkoutView = view as CartCheckoutView
                // Progress is shown before the chain is built, so it appears even when nothing
                // ends up subscribed.
                checkoutView.showProgress()
                val presenter = source as CartCheckoutPresenter

                val create = presenter.createViewSingle()
                val mapper = ConsumerWrapper(ViewCallback(presenter, callbackManager as String?, 0), 29)
                val disposable = SingleFlatMap(create, mapper).applySchedulers()

                if (disposable != null) {
                    val successCallback = CallbackConsumer(CheckoutViewCallback(checkoutView, urlId, 0), 0)
                    val errorCallback = CallbackConsumer(CheckoutViewCallback(checkoutView, urlId, 1), 1)
                    val observer = ConsumerSingleObserver<Any>(successCallback, errorCallback)
                    disposable.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
        }
    }

    override fun execute(): Any? {
        // The attempt number is one more than the stored value. For example, urlId 0 schedules
        // attempt 1.
        val attemptNumber = urlId + 1
        (source as Uploader).workScheduler.schedule(callbackManager as TransportContext, attemptNumber)
        // The critical section yields no value.
        return null
    }

    override fun onClick(sweetAlertDialog: SweetAlertDialog) {
        // These steps run in order: the handler receives an empty pooled Message, the dialog
        // closes, the activity goes back, and then a FeedbackSuccessEvent carrying urlId is
        // posted.
        val obtain = Message.obtain()
        (source as MessageHandler).handleMessage(obtain)
        sweetAlertDialog.dismissWithAnimation(false)
        (callbackManager as FragmentActivity).onBackPressed()
        EventBus.getDefault().post(FeedbackSuccessEvent(urlId))
    }
}
