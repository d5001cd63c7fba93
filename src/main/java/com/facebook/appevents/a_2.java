package com.facebook.appevents;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * The app's lambda-to-Consumer adapter that the shrinker placed under this name: hands each value
 * (here the error of a cart-line or address request, kinds 27 and 29) to {@code function}.
 */
public final class a_2 implements Consumer<Object> {
    public final Function1<Object, Object> function;
    public final int kind;

    public a_2(Function1<Object, Object> function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        function.invoke(value);
    }
}
