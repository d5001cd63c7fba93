package app.orderhistory

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Lets the order history's lambdas serve RxJava: as the Function turning the token into the
 * request (tag 24) and as the Consumers of the result and the error (tags 25, 26).
 */
class HistoryCallback(private val function: (Any?) -> Any?, private val tag: Int) :
    Function<Any, SingleSource<Any>>, Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> = function.invoke(value) as SingleSource<Any>

    override fun accept(value: Any) {
        function.invoke(value)
    }
}
