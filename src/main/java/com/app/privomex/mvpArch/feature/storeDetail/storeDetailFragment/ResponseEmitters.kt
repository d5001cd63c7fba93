package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import emitter.EmitterUtils

/** Holder of the response emitter helper used by [ViewActionFunction]. */
object ResponseEmitters {
    @JvmField
    val EmitterHelper = EmitterUtils
}
