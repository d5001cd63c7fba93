package notification

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Lets the notification request's lambdas serve RxJava (ActionDispatcher's notification branch):
 * the Function turning the token into the request (tag 4) and the result and error Consumers
 * (tags 5, 6).
 */
class NotificationRxAdapter(private val function: (Any?) -> Any?, private val tag: Int) :
    Function<Any?, SingleSource<Any?>>, Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = function.invoke(value) as SingleSource<Any?>

    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
