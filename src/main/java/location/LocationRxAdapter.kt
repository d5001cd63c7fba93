package location

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Lets a lambda serve RxJava (ActionDispatcher): 13 turns the token into the address request and 8, 9
 * take its result and error (type 20); 28, 29 take the location picker's results (type 22).
 */
class LocationRxAdapter(private val function: (Any?) -> Any?, private val tag: Int) :
    Function<Any?, SingleSource<Any?>>, Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = function.invoke(value) as SingleSource<Any?>

    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
