package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.activeandroid.query.Select
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.NoSuchElementException

/** The app info (which carries the store configuration) and the stored store configuration. */
class HostActivityInteractor {
    private val appInfoRepository = AppInfoRepository()

    /** The app info for the token; sent when the Single is subscribed. */
    fun search(token: String, disposables: CompositeDisposable?): Single<Any?> =
        appInfoRepository.getAppInfo(token, disposables)

    /** The store configuration saved last; fails when none is stored. */
    fun loadHostData(): Single<Any?> = Single.fromCallable<Any?> {
        Select().from(StoreConfig::class.java).execute<StoreConfig>().lastOrNull()
            ?: throw NoSuchElementException("No store configuration")
    }
}
