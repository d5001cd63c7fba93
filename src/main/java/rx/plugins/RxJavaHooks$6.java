package rx.plugins;

import rx.Completable;
import rx.functions.Func2;

final class RxJavaHooks$6 implements Func2<Completable, Completable.OnSubscribe, Completable.OnSubscribe> {
    @Override
    public final Completable.OnSubscribe call(Completable completable, Completable.OnSubscribe subscribe) {
        // The result is discarded; subscribe always comes back unchanged.
        RxJavaPlugins.f.a();
        return subscribe;
    }

    public RxJavaHooks$6() {}
}
