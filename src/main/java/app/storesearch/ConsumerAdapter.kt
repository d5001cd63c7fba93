package app.storesearch

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Lets a Kotlin function serve as an RxJava Consumer or Function; [kind] only tells uses apart. */
class ConsumerAdapter(@JvmField val function: Function1<Any?, Any?>, @JvmField val kind: Int) :
    Consumer<Any?>, Function<Any, SingleSource<Any?>> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = function.invoke(value) as SingleSource<Any?>
}
