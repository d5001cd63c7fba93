package app.favouritecallbacks

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Lets a Kotlin function serve as an RxJava Function (the flat-map step giving the request's
 * Single, kind 27) or Consumer (result 28, error 29).
 */
class FavouriteLambdaWrapper(@JvmField val function: Function1<Any?, Any?>, @JvmField val kind: Int) :
    Consumer<Any?>, Function<Any, SingleSource<Any?>> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = function.invoke(value) as SingleSource<Any?>
}
