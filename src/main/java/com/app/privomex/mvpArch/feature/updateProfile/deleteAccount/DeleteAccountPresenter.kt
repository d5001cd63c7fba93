/*
 * Runs the delete-account requests for DeleteAccountView. loadForm gets a token from baseSingle,
 * turns it into the form request through CallbackDispatcher branch 14, and passes the form or the
 * error to the view, hiding the progress first in both cases. deleteAccount hands the picked
 * reason to ActionDispatcher kind 18, only while a view is attached.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import app.callbacks.ActionDispatcher
import app.callbacks.CallbackDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource

/** Loads the delete-account form and deletes the account with the reason picked in it. */
class DeleteAccountPresenter : BasePresenter<DeleteAccountView>() {
    @JvmField
    val interactor = DeleteAccountInteractor()

    /** Loads the form (CallbackDispatcher branch 14). */
    fun loadForm() {
        ifViewAttached(MvpBasePresenter.ViewAction { view ->
            view.showLoading()
            // The dispatcher's result is untyped, so it is cast to a SingleSource here, and the
            // form is cast back to DeleteAccountFormResponse on success.
            @Suppress("UNCHECKED_CAST")
            baseSingle()
                .flatMap { token -> CallbackDispatcher(this, 14).invoke(token) as SingleSource<Any?> }
                .applySchedulers()
                ?.subscribe(
                    { form ->
                        view.hideLoading()
                        view.onDeleteAccountFormLoaded(form as DeleteAccountFormResponse)
                    },
                    { error ->
                        view.hideLoading()
                        view.showError(error.localizedMessage)
                    }
                )
                ?.let { disposables?.add(it) }
        })
    }

    /** Deletes the account (ActionDispatcher kind 18). */
    fun deleteAccount(request: DeleteAccountRequest) {
        ifViewAttached(ActionDispatcher(this, request, 18))
    }
}
