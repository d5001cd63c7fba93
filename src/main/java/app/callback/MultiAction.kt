/*
 * Holds a source object, an integer urlId and a callbackManager, and uses them in two roles. As a
 * Mosby view action, it starts one of two Rx chains and registers the observer with the presenter.
 * As a dialog click listener, it hands a pooled Message to a handler, closes the dialog and the
 * screen, and posts a feedback event.
 */
package app.callback

import app.actions.ActionLambda
import app.handler.MessageHandler
import app.presenter.CallbackConsumer
import app.presenter.CheckoutViewCallback
import app.presenter.ConsumerWrapper
import app.presenter.ViewCallback
import app.repository.EmitterTask
import android.os.Message
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView
import com.app.foodmandu.model.event.FeedbackSuccessEvent
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.util.extensions.applySchedulers
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import org.greenrobot.eventbus.EventBus

/**
 * Shared callback class; [kind] selects the view action, the other callbacks use the stored values directly.
 */
class MultiAction : MvpBasePresenter.ViewAction<MvpView>, SweetAlertDialog.OnSweetClickListener {
    /**
     * kind selects a branch in run only. onClick ignores it and reads
     * source, urlId and callbackManager through their own casts.
     */
    @JvmField val kind: Int
    /**
     * In run this is an OrderHistoryDetailPresenter for kind 0 and a CartCheckoutPresenter
     * otherwise; in onClick it is a MessageHandler.
     */
    @JvmField val source: Any?
    @JvmField val urlId: Int
    /**
     * Must be a Fragment for kind 0, a String or null for any other kind, and a FragmentActivity
     * when the instance is used as a click listener.
     */
    @JvmField val callbackManager: Any?

    constructor(source: Any?, urlId: Int, callbackManager: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.urlId = urlId
        this.callbackManager = callbackManager
    }

    /**
     * Fills the same fields as the first constructor; only the position of the Int urlId differs.
     */
    constructor(source: Any?, callbackManager: Any?, urlId: Int, kind: Int) {
        this.kind = kind
        this.source = source
        this.callbackManager = callbackManager
        this.urlId = urlId
    }

    override fun run(view: MvpView) {
        when (kind) {
            0 -> {
                val detailView = view as OrderHistoryDetailView
                val presenter = source as OrderHistoryDetailPresenter

                // The Single's work is EmitterTask with urlId and code 18; nothing runs until the
                // subscribe call below.
                val disposable = SingleCreate(EmitterTask(urlId, 18)).applySchedulers()
                val observer: ConsumerSingleObserver<Any>?
                if (disposable != null) {
                    // Codes 0 and 1 send ConsumerAction.accept to its ActionLambda and ViewLambda
                    // casts, which match the lambdas wrapped here.
                    val successCallback = ConsumerAction(ActionLambda(callbackManager as Fragment, 4), 0)
                    val errorCallback = ConsumerAction(ViewLambda(detailView, 0), 1)
                    observer = ConsumerSingleObserver(successCallback, errorCallback)
                    disposable.subscribe(observer)
                } else {
                    observer = null
                }
                // Only a subscribed observer is added to the presenter's CompositeDisposable; if
                // applySchedulers gave null, nothing is tracked.
                if (observer != null) {
                    presenter.compositeDisposable?.add(observer)
                }
            }
            else -> {
                val checkoutView = view as CartCheckoutView
                // Progress is shown before the chain is built, so it appears even when
                // applySchedulers yields null and nothing is subscribed.
                checkoutView.showProgress()
                val presenter = source as CartCheckoutPresenter

                val create = presenter.createViewSingle()
                // callbackManager is cast to String here, so for this kind it must hold a string
                // or null.
                val mapper = ConsumerWrapper(ViewCallback(presenter, callbackManager as String?, 0), 29)
                val disposable = SingleFlatMap(create, mapper).applySchedulers()

                if (disposable != null) {
                    // Both callbacks carry the view and urlId and differ only in their codes, 0
                    // and 1.
                    val successCallback = CallbackConsumer(CheckoutViewCallback(checkoutView, urlId, 0), 0)
                    val errorCallback = CallbackConsumer(CheckoutViewCallback(checkoutView, urlId, 1), 1)
                    val observer = ConsumerSingleObserver<Any>(successCallback, errorCallback)
                    disposable.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
        }
    }

    override fun onClick(sweetAlertDialog: SweetAlertDialog) {
        // Message.obtain returns a pooled Message with default fields, and the handler receives it
        // directly rather than through a queue.
        val obtain = Message.obtain()
        (source as MessageHandler).handleMessage(obtain)
        sweetAlertDialog.dismissWithAnimation(false)
        (callbackManager as FragmentActivity).onBackPressed()
        // Posted after the back press, the event carries urlId to whatever EventBus subscribers
        // are registered.
        EventBus.getDefault().post(FeedbackSuccessEvent(urlId))
    }
}
