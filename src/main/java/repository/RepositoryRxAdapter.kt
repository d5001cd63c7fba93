package repository

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Lets a repository's answer handlers serve RxJava as Consumers (ActionDispatcher's subscribe types:
 * 8, 9 home page layout, 14, 15 delete form, 16 click log, 26, 27 order cancellation).
 */
class RepositoryRxAdapter(private val function: (Any?) -> Any?, private val tag: Int) :
    Function<Any?, SingleSource<Any?>>, Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = function.invoke(value) as SingleSource<Any?>

    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
