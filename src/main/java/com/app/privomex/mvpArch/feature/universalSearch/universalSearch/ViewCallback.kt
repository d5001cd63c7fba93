package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.model.StoreConfig

/**
 * Outcome of reloading the saved store configuration (ViewActionFunction case 3): kind 1 shows
 * it, any other kind reports that there is none.
 */
class ViewCallback(private val view: UniversalSearchView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 1 && value is StoreConfig) {
            view.onStoreConfigLoaded(value)
        } else {
            view.onStoreConfigFailed()
        }
        return Unit
    }
}
