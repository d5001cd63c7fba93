package com.app.foodmandu.feature.bottomNav

import com.activeandroid.query.Select
import com.app.foodmandu.model.StoreConfig
import io.reactivex.Single

/** Reads the store-tab configuration cached from the app info. */
class StoreConfigInteractor {
    /** The last stored configuration when subscribed; fails when none is stored. */
    fun load(): Single<StoreConfig> = Single.fromCallable {
        Select().from(StoreConfig::class.java).execute<StoreConfig>().lastOrNull()
            ?: throw NoSuchElementException("No store configuration is stored")
    }
}
