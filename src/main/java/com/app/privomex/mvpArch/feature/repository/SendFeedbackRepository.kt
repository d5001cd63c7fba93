package com.app.foodmandu.mvpArch.feature.repository

import app.callback.ViewSingleTask
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Feedback: an order's feedback form (ViewSingleTask 25), sent order feedback (23) and feedback
 * not about an order (24). Each is sent when its Single is subscribed.
 */
class SendFeedbackRepository : BaseRepository() {

    fun getOrderFeedback(token: String, orderId: String?, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(ViewSingleTask(this, token, orderId, disposables, 25))

    fun sendOrderFeedback(token: String, request: SendOrderFeedbackRequest, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(ViewSingleTask(this, token, request, disposables, 23))

    fun sendCustomerFeedback(token: String, feedback: CustomerFeedBack, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(ViewSingleTask(this, token, feedback, disposables, 24))
}
