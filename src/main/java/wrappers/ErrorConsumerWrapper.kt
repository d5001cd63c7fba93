package wrappers

import io.reactivex.functions.Consumer

/** Lets a Kotlin function serve as an RxJava Consumer; [kind] only tells uses apart. */
class ErrorConsumerWrapper(@JvmField val function: Function1<Any?, Any?>, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
