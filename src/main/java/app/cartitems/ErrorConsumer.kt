package app.cartitems

import io.reactivex.functions.Consumer

/** Hands a failed cart-line removal's error to [handler] (a Kotlin function); [kind] only tells uses apart. */
class ErrorConsumer(@JvmField val handler: Any?, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (handler as Function1<Any?, Any?>).invoke(value)
    }
}
