package app.data.rx

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Lets a lambda serve RxJava as the Function giving a request's Single or as a Consumer, in
 * the restaurant menu request (4 the flat-map, 5 result, 6 error); the adapters named for the
 * other requests extend it.
 */
open class RxLambdaWrapper(function: Function1<*, *>, @JvmField val kind: Int) :
    Function<Any?, SingleSource<Any?>>, Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val function = function as (Any?) -> Any?

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = function.invoke(value) as SingleSource<Any?>

    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
