package com.app.foodmandu.mvpArch.feature.storeDetail

import io.reactivex.functions.Consumer

/** Lets a Kotlin function consume a Single's result or error (ViewActionFunction case 3). */
class CallbackConsumer(private val function: (Any?) -> Any?, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
