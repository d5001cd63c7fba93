package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The feedback screen: the order's feedback form, the feedback sent, or an error. */
interface SendFeedbackView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun showFeedbackForm(form: FeedbackResponseNew)

    fun onFeedbackSent()

    fun showError(message: String?)
}
