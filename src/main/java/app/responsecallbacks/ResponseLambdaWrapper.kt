package app.responsecallbacks

import io.reactivex.functions.Consumer

/** Lets a Kotlin function serve as an RxJava Consumer; [kind] only tells uses apart. */
class ResponseLambdaWrapper(@JvmField val function: Function1<Any?, Any?>, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
