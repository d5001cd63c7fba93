/*
 * Adapts one Kotlin function to RxJava 2 Function and Consumer and to RxJava 1 Action1, so it can
 * be passed to either library. apply returns the function's result, while accept and call discard
 * it.
 */
package app.splash

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import rx.functions.Action1

class FunctionAdapter(
    val function: Function1<Any?, Any?>,
    val mode: Int
) : Function<Any, Any?>, Consumer<Any?>, Action1<Any?> {
    override fun apply(value: Any): Any? {
        val result = function.invoke(value)
        return result
    }

    override fun accept(value: Any?) {
        function.invoke(value)
    }

    override fun call(value: Any?) {
        function.invoke(value)
    }
}
