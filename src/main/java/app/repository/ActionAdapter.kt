package app.repository

import io.reactivex.functions.Consumer

/** Lets a lambda serve RxJava as a result or error Consumer; [kind] only tells the uses apart. */
class ActionAdapter(private val function: (Any?) -> Any?, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
