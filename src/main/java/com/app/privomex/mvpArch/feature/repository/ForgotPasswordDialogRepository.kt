package com.app.foodmandu.mvpArch.feature.repository

import app.callback.ViewSingleTask
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/** The forgot-password request (ViewSingleTask kind 19). */
class ForgotPasswordDialogRepository : BaseRepository() {
    /** Asks the server to mail a reset link to [request]'s email; sent once subscribed. */
    fun forgotPassword(token: String, request: ForgotPasswordRequest, disposables: CompositeDisposable?): Single<Any?> =
        SingleCreate(ViewSingleTask(this, token, request, disposables, 19))
}
