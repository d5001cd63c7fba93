package app.reactive

import io.reactivex.functions.Consumer

/** Lets a lambda serve RxJava as a result or error Consumer; [kind] only tells the uses apart. */
class ActionAdapter(function: Function1<*, *>, private val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Any?

    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
