package app.common

import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Lets a Kotlin function serve as the RxJava flat-map step that gives the request's Single (kind 29). */
class ErrorCallbackWrapper(function: Function1<*, *>, @JvmField val kind: Int) : Function<Any, SingleSource<Any?>> {
    @Suppress("UNCHECKED_CAST")
    private val function = function as Function1<Any?, Any?>

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = function.invoke(value) as SingleSource<Any?>
}
