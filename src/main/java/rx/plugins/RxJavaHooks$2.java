package rx.plugins;

import rx.Observable;
import rx.functions.Func2;

/** Does nothing by default, returns subscribe as is. */
final class RxJavaHooks$2 implements Func2<Observable, Observable.OnSubscribe, Observable.OnSubscribe> {
    @Override
    public final Observable.OnSubscribe call(Observable observable, Observable.OnSubscribe subscribe) {
        // The call's result is discarded; subscribe is always returned unchanged.
        RxJavaPlugins.f.c();
        return subscribe;
    }

    public RxJavaHooks$2() {}
}
