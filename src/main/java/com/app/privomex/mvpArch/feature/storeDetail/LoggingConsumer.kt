package com.app.foodmandu.mvpArch.feature.storeDetail

import io.reactivex.functions.Consumer

/** Hands each value (an error of a store-page cart change) to [function]. */
class LoggingConsumer(private val function: (Any?) -> Any?, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
