package rx.plugins;

import rx.Single;
import rx.functions.Func2;
import rx.internal.operators.SingleFromObservable;
import rx.internal.operators.SingleToObservable;

final class RxJavaHooks$4 implements Func2<Single, Single.OnSubscribe, Single.OnSubscribe> {
    @Override
    public final Single.OnSubscribe call(Single single, Single.OnSubscribe subscribe) {
        RxJavaSingleExecutionHook hook = RxJavaPlugins.f.getSingleExecutionHook();

        // This is an identity check, so only the default instance itself skips wrapping.
        if (hook == RxJavaSingleExecutionHookDefault.a) {
            return subscribe;
        }
        // With any other hook, subscribe is routed through an Observable and back into a Single
        // subscribe function.
        SingleToObservable observable = new SingleToObservable<>(subscribe);
        return new SingleFromObservable<>(observable);
    }

    public RxJavaHooks$4() {}
}
