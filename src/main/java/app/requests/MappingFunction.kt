package app.requests

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Lets a Kotlin function serve as an RxJava Consumer (a result or error handler) or Function (the
 * flat-map step that gives the request's Single); [kind] only tells the uses apart.
 */
class MappingFunction(@JvmField val function: Function1<Any?, Any?>, @JvmField val kind: Int) :
    Consumer<Any?>, Function<Any, SingleSource<Any?>> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = function.invoke(value) as SingleSource<Any?>
}
