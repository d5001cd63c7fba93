package com.app.foodmandu.mvpArch.feature.repository

import app.appinfo.ActionDispatcher
import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/** The app-info request: version, update flag, contacts, notice, store tab and more. */
class AppInfoRepository : BaseRepository() {
    /** ActionDispatcher's fallback kind sends getAppInfo with the token. */
    fun getAppInfo(token: String, disposables: CompositeDisposable?): Single<Any?> =
        SingleCreate(ActionDispatcher(this, 8, token, disposables))
}
