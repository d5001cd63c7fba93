package app.callback

import io.reactivex.functions.Consumer

/** Lets a result or error lambda of the order cancellation (tags 11, 12) serve as an RxJava Consumer. */
class ConsumerWrapper(private val function: (Any?) -> Any?, private val tag: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
