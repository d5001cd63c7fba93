package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/**
 * The store search requests: auto-suggest (RxTaskSubscriber kind 2) and the paged product search
 * (SingleActionTask kind 2) go through its apiInterface.
 */
class StoreSearchRepository : BaseRepository()
