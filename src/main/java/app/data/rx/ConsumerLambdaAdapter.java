package app.data.rx;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Lambda-to-Consumer adapter: hands each value
 * (here the error of a cart-line or address request, kinds 27 and 29) to {@code function}.
 */
public final class ConsumerLambdaAdapter implements Consumer<Object> {
    public final Function1<Object, Object> function;
    public final int kind;

    public ConsumerLambdaAdapter(Function1<Object, Object> function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        function.invoke(value);
    }
}
