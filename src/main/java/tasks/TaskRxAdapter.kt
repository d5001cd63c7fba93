package tasks

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Lets a lambda serve RxJava as a result or error Consumer (ActionDispatcher: 21 and 22 the support chat,
 * 24 the splash social login's error) or as the Function giving a request's Single.
 */
class TaskRxAdapter(private val function: (Any?) -> Any?, private val tag: Int) :
    Function<Any?, SingleSource<Any?>>, Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = function.invoke(value) as SingleSource<Any?>

    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
