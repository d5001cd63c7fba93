package kotlin.sequences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's error lambda of a cart-line or address delete that the shrinker placed under this
 * name (kinds 4, 5, 6): the failure is only logged.
 */
public final class a_2 implements Function1<Object, Object> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object error) {
        ((Throwable) error).printStackTrace();
        return Unit.INSTANCE;
    }
}
