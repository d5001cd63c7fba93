package com.app.foodmandu.mvpArch.feature.preferredLocation

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Lets the location picker's functions serve as Rx callbacks: kinds 0 and 3 map the token to the
 * request's SingleSource, the others consume a result or an error.
 */
class PreferredLocationRxAdapter(val function: (Any?) -> Any?, val kind: Int) :
    Function<Any?, SingleSource<Any?>>, Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = function.invoke(value) as SingleSource<Any?>

    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
