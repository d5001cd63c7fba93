/*
 * Runs every feedback request through one helper that fetches the session token, calls the
 * repository and routes the answer to the attached view. Loading the form casts the answer to
 * FeedbackResponseNew, while both sends ignore the answer and report onFeedbackSent.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.Single
import io.reactivex.functions.Consumer

/** Loads an order's feedback form and sends order or customer feedback. */
class SendFeedbackPresenter : BasePresenter<SendFeedbackView>() {
    @JvmField
    val repository = SendFeedbackRepository()

    fun loadFeedbackForm(orderId: String) {
        // The repository answers with Any, so this cast assumes it is a FeedbackResponseNew.
        sendRequest({ token -> repository.getOrderFeedback(token, orderId, compositeDisposable) }) { view, form ->
            view.showFeedbackForm(form as FeedbackResponseNew)
        }
    }

    fun sendOrderFeedback(request: SendOrderFeedbackRequest) {
        sendRequest({ token -> repository.sendOrderFeedback(token, request, compositeDisposable) }) { view, _ -> view.onFeedbackSent() }
    }

    fun sendCustomerFeedback(feedback: CustomerFeedBack) {
        sendRequest({ token -> repository.sendCustomerFeedback(token, feedback, compositeDisposable) }) { view, _ -> view.onFeedbackSent() }
    }

    /** Shows loading, sends [request] with the token and hands the answer to [onSuccess]. */
    private fun sendRequest(request: (String) -> Single<Any>, onSuccess: (SendFeedbackView, Any) -> Unit) {
        // When no view is attached nothing is sent and no loading is shown.
        ifViewAttached(MvpBasePresenter.ViewAction<SendFeedbackView> { view ->
            view.showLoading()
            // The request is built only after the token arrives, so a failure to get the token
            // also reaches the error branch.
            baseSingle().flatMap { token -> request(token) }
                .applySchedulers()
                ?.subscribe(Consumer { result ->
                    view.hideLoading()
                    onSuccess(view, result)
                }, Consumer { error ->
                    view.hideLoading()
                    // The error's localized message may be null; the view then shows its own
                    // generic text.
                    view.showError(error.localizedMessage)
                })
                ?.let { compositeDisposable?.add(it) }
        })
    }
}
