package rx.plugins;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.annotations.Experimental;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.internal.operators.OnSubscribeSingle;

/**
 * Static hook functions applied to subscribe functions, operators, subscriptions, errors
 * and scheduled actions.
 */
@Experimental
public final class RxJavaHooks {
    /** Handler for errors reported via {@link #g(Throwable)}. */
    public static volatile Action1 a = new RxJavaHooks$1();

    // Observable start hook, used by k(Observable, Observable.OnSubscribe)
    public static volatile Func2 e = new RxJavaHooks$2();

    // Observable subscription hook, used by j(Subscriber)
    public static volatile Func1 i = new RxJavaHooks$3();

    // Single start hook, used by p(Single, Single.OnSubscribe)
    public static volatile Func2 f = new RxJavaHooks$4();

    // Single subscription hook, used by o(SingleSubscriber)
    public static volatile Func1 j = new RxJavaHooks$5();

    // Completable start hook, used by c(Completable, Completable.OnSubscribe)
    public static volatile Func2 g = new RxJavaHooks$6();

    // Scheduled action hook, used by l(Action0)
    public static volatile Func1 h = new RxJavaHooks$7();

    // Error hook, used by h(Throwable)
    public static volatile Func1 k = new RxJavaHooks$8();

    // Observable operator hook, used by i(Observable.Operator)
    public static volatile Func1 n = new RxJavaHooks$9();

    // Error hook, used by m(Throwable)
    public static volatile Func1 l = new RxJavaHooks$10();

    // Observable operator hook, used by n()
    public static volatile Func1 o = new RxJavaHooks$11();

    // Error hook, used by a(Throwable)
    public static volatile Func1 m = new RxJavaHooks$12();

    // Completable operator hook, used by b()
    public static volatile Func1 p = new RxJavaHooks$13();

    // Observable create hook, used by e(Observable.OnSubscribe)
    public static volatile Func1 b = new RxJavaHooks$14();

    // Single create hook, used by f(OnSubscribeSingle)
    public static volatile Func1 c = new RxJavaHooks$15();

    // Completable create hook, used by d(Completable.OnSubscribe)
    public static volatile Func1 d = new RxJavaHooks$16();

    /**
     * Passes an error through the hook {@link #m}.
     * @param e the error being reported
     * @return the original or replacement Throwable
     */
    public static Throwable a(Throwable e) {
        // No null check here: m must stay non-null, or reporting an error throws
        // NullPointerException.
        return (Throwable) m.call(e);
    }

    /**
     * Obtains a {@code Completable.Operator} from the hook {@link #p}.
     * @return the operator returned by the hook
     */
    public static Completable.Operator b() {
        // The hook is always called with null, so it must build its operator without using the
        // argument.
        return (Completable.Operator) p.call(null);
    }

    /**
     * Called when a {@code Completable} is subscribed to.
     * @param completable Completable target
     * @param subscribe the original Completable.OnSubscribe
     * @return the original or replacement Completable.OnSubscribe instance
     */
    public static Completable.OnSubscribe c(Completable completable, Completable.OnSubscribe subscribe) {
        // The volatile field is read once, so a concurrent reset to null cannot land between the
        // check and the call.
        Func2 hook = RxJavaHooks.g;
        if (hook != null) {
            return (Completable.OnSubscribe) hook.call(completable, subscribe);
        }
        // With no hook set, the Completable keeps its own subscribe function.
        return subscribe;
    }

    /**
     * Called when a {@code Completable} is created.
     * @param subscribe the original Completable.OnSubscribe
     * @return the replacement returned by the hook
     */
    public static Completable.OnSubscribe d(Completable.OnSubscribe subscribe) {
        // Unlike e(), there is no null fallback: d must be non-null when a Completable is created.
        return (Completable.OnSubscribe) d.call(subscribe);
    }

    /**
     * Called when an {@code Observable} is created.
     * @param subscribe the original Observable.OnSubscribe
     * @return the original or replacement Observable.OnSubscribe instance
     */
    public static Observable.OnSubscribe e(Observable.OnSubscribe subscribe) {
        Func1 hook = RxJavaHooks.b;
        // A null hook leaves the subscribe function unchanged.
        return hook != null ? (Observable.OnSubscribe) hook.call(subscribe) : subscribe;
    }

    /**
     * Called when a {@code Single} is created.
     * @param single the original subscribe function
     * @return the replacement returned by the hook
     */
    public static Single.OnSubscribe f(OnSubscribeSingle single) {
        // There is no null fallback: c must be non-null when a Single is created.
        return (Single.OnSubscribe) c.call(single);
    }

    /**
     * Report the custom {@code Throwable} error not related to RxJava lifecycle via UncaughtExceptionHandler
     * of the current thread.
     * @param e the exception to report
     */
    public static void g(Throwable e) {
        // The handler is read once, so this call uses the one captured even if a is replaced
        // meanwhile.
        Action1 handler = RxJavaHooks.a;
        try {
            handler.call(e);
        } catch (Throwable t) {
            // The custom error handler shouldn't throw any exception.
            System.err.println("The onError handler threw an Exception. It shouldn't. => " + t.getMessage());
            t.printStackTrace();
            // Both errors go to the current thread's uncaught handler, the handler's own failure
            // first and the original error second. If the first uncaughtException call throws, the
            // original error is never delivered.
            Thread current = Thread.currentThread();
            current.getUncaughtExceptionHandler().uncaughtException(current, t);
            current = Thread.currentThread();
            current.getUncaughtExceptionHandler().uncaughtException(current, e);
        }
    }

    /**
     * Passes an error through the hook {@link #k}.
     * @param e the error being reported
     * @return the original or replacement Throwable
     */
    public static Throwable h(Throwable e) {
        // There is no null check: k must be non-null.
        return (Throwable) k.call(e);
    }

    /**
     * Called when an operator is applied to an {@code Observable}.
     * @param operator the original operator
     * @return the original or replacement Observable.Operator instance
     */
    public static Observable.Operator i(Observable.Operator operator) {
        Func1 hook = RxJavaHooks.n;
        // A null hook leaves the operator unchanged.
        return hook != null ? (Observable.Operator) hook.call(operator) : operator;
    }

    /**
     * Converts a {@code Subscriber} into the {@code Subscription} returned from subscribe.
     * @param subscriber the subscriber
     * @return the subscription returned by the hook
     */
    public static Subscription j(Subscriber subscriber) {
        // There is no null fallback: i must be non-null, or every Observable subscribe throws
        // here.
        return (Subscription) i.call(subscriber);
    }

    /**
     * Called when an {@code Observable} is subscribed to.
     * @param observable Observable target
     * @param subscribe the original Observable.OnSubscribe
     * @return the replacement returned by the hook
     */
    public static Observable.OnSubscribe k(Observable observable, Observable.OnSubscribe subscribe) {
        // Unlike c() and p(), this has no null fallback: e must be non-null.
        return (Observable.OnSubscribe) e.call(observable, subscribe);
    }

    /**
     * Called when an action is scheduled for a {@code Scheduler}.
     *
     * @param action
     *          the original action to schedule
     * @return the original or replacement Action0
     */
    public static Action0 l(Action0 action) {
        Func1 hook = RxJavaHooks.h;
        // A null hook schedules the original action.
        return hook != null ? (Action0) hook.call(action) : action;
    }

    /**
     * Passes an error through the hook {@link #l}.
     * @param e the error being reported
     * @return the original or replacement Throwable
     */
    public static Throwable m(Throwable e) {
        // There is no null check: l must be non-null.
        return (Throwable) l.call(e);
    }

    /**
     * Obtains an {@code Observable.Operator} from the hook {@link #o}.
     * @return the operator returned by the hook
     */
    public static Observable.Operator n() {
        // As in b(), the hook gets null and must not rely on its argument.
        return (Observable.Operator) o.call(null);
    }

    /**
     * Converts a {@code SingleSubscriber} into the {@code Subscription} returned from subscribe.
     * @param subscriber the subscriber
     * @return the subscription returned by the hook
     */
    public static Subscription o(SingleSubscriber subscriber) {
        // There is no null fallback: j must be non-null.
        return (Subscription) j.call(subscriber);
    }

    /**
     * Called when a {@code Single} is subscribed to.
     * @param single Single target
     * @param subscribe the original Single.OnSubscribe
     * @return the original or replacement Single.OnSubscribe instance
     */
    public static Single.OnSubscribe p(Single single, Single.OnSubscribe subscribe) {
        // The field is read once into a local for the same reason as in c().
        Func2 hook = RxJavaHooks.f;
        if (hook != null) {
            return (Single.OnSubscribe) hook.call(single, subscribe);
        }
        return subscribe;
    }
}
