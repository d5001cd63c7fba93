package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Lets one Kotlin function serve as the flat-map step (returning the request Single) or as a
 * result consumer of a store-menu request (StoreDetailViewAction kind 1).
 */
class FragmentFunction(private val function: (Any?) -> Any?, private val kind: Int) :
    Function<Any?, SingleSource<Any?>>, Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = function.invoke(value) as SingleSource<Any?>

    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
