package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.activeandroid.query.Select
import com.app.foodmandu.feature.shared.repository.UniversalSearchRepository
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.NoSuchElementException

/** The search requests, the app info that configures the store banner, and the saved banner. */
class UniversalSearchInteractor {
    @JvmField
    val repository = UniversalSearchRepository()
    private val appInfoRepository = AppInfoRepository()

    /** The app info, whose store part says whether and how the store banner shows. */
    fun getStoresMenu(token: String, disposables: CompositeDisposable?): Single<Any?> =
        appInfoRepository.getAppInfo(token, disposables)

    /** The store configuration saved last; fails when none is stored. */
    fun getSearchData(): Single<Any?> = Single.fromCallable<Any?> {
        Select().from(StoreConfig::class.java).execute<StoreConfig>().lastOrNull()
            ?: throw NoSuchElementException("No store configuration")
    }
}
