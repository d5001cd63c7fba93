package com.google.firebase.crashlytics.internal.concurrency

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The app's lambda-to-RxJava adapter that the shrinker placed under this name: the Function giving a
 * request's Single or a result/error Consumer (login 13/14/15/6, delivery addresses 23/24/25).
 */
class a_2(function: Function1<*, *>, private val kind: Int) :
    Function<Any, SingleSource<Any?>>, Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Any?

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = function.invoke(value) as SingleSource<Any?>

    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
