/*
 * Runs, against an attached CartCheckoutView, one of six cart requests chosen by kind, each built
 * the same way. The presenter's local cart is loaded with cartFromLocalDb and flat-mapped into a
 * CartRequestFunction carrying vendorId and quantity, with a sub-kind that differs from kind: 0
 * uses 1, 1 uses 4, 2 uses 3, 3 uses 0, 4 uses 5, and any other value uses 2. The chain gets the
 * app's schedulers; success goes to an ErrorConsumer and failure to a CheckoutErrorAction, both
 * holding the view. Each subscription is added to the presenter's disposables when that container
 * exists.
 */
package R;

import android.content.Context;

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import rxcallbacks.CallbackWrapper;

/**
 * Mosby view action: it receives the view as a raw MvpView and casts it to CartCheckoutView, so
 * any other view type throws ClassCastException.
 */
public final class CartCheckoutViewAction implements MvpBasePresenter.ViewAction<MvpView> {
    public final int kind;
    public final CartCheckoutPresenter presenter;
    /**
     * vendorId and quantity are only forwarded to CartRequestFunction; nothing here reads them.
     */
    public final Integer vendorId;
    public final Double quantity;
    /**
     * The context reaches only the error handler, not the request.
     */
    public final Context context;

    public CartCheckoutViewAction(CartCheckoutPresenter presenter, Integer vendorId, Double quantity, Context context, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.vendorId = vendorId;
        this.quantity = quantity;
        this.context = context;
    }

    // Each kind loads the local cart, sends its request and reports the result to the view.
    @Override
    public final void run(MvpView mvpView) {
        int kind = this.kind;
        CartCheckoutView cartCheckoutView = (CartCheckoutView) mvpView;
        switch (kind) {
            case 0: {
                CartCheckoutPresenter presenter = this.presenter;
                // The request is built only after the local cart emits; if loading the cart fails,
                // flatMap skips the request and the error goes straight to the error handler.
                SingleCreate localCart = presenter.cartFromLocalDb();
                CartRequestFunction request = new CartRequestFunction(presenter, vendorId, quantity, 1);
                CallbackWrapper requestMapper = new CallbackWrapper(request, 19);
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(localCart, requestMapper));
                // If applySchedulers yields null, nothing is subscribed and no request runs.
                if (single != null) {
                    ErrorConsumer resultHandler = new ErrorConsumer(cartCheckoutView, 3);
                    CallbackWrapper onSuccess = new CallbackWrapper(resultHandler, 20);
                    CheckoutErrorAction errorHandler = new CheckoutErrorAction(cartCheckoutView, context, 1);
                    CallbackWrapper onError = new CallbackWrapper(errorHandler, 21);
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                    // The same observer object goes to single.subscribe and, below, to
                    // presenter.disposables.
                    single.subscribe(consumerSingleObserver);
                    CompositeDisposable compositeDisposable = presenter.disposables;
                    if (compositeDisposable != null) {
                        // Adding the observer lets clearing or disposing presenter.disposables
                        // cancel a request still in flight; with no container the request runs
                        // untracked.
                        compositeDisposable.add(consumerSingleObserver);
                    }
                }
                return;
            }
            case 1: {
                CartCheckoutPresenter presenter = this.presenter;
                SingleCreate localCart = presenter.cartFromLocalDb();
                CartRequestFunction request = new CartRequestFunction(presenter, vendorId, quantity, 4);
                // Same flow as kind 0, but with RxCallbackAdapter wrappers around the request and
                // both handlers, and request sub-kind 4.
                RxCallbackAdapter requestMapper = new RxCallbackAdapter(request, 2);
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(localCart, requestMapper));
                if (single != null) {
                    ErrorConsumer resultHandler = new ErrorConsumer(cartCheckoutView, 7);
                    RxCallbackAdapter onSuccess = new RxCallbackAdapter(resultHandler, 3);
                    CheckoutErrorAction errorHandler = new CheckoutErrorAction(cartCheckoutView, context, 5);
                    RxCallbackAdapter onError = new RxCallbackAdapter(errorHandler, 4);
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                    single.subscribe(consumerSingleObserver);
                    CompositeDisposable compositeDisposable = presenter.disposables;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver);
                    }
                }
                return;
            }
            case 2: {
                CartCheckoutPresenter presenter = this.presenter;
                SingleCreate localCart = presenter.cartFromLocalDb();
                CartRequestFunction request = new CartRequestFunction(presenter, vendorId, quantity, 3);
                // Mixes wrappers: CallbackWrapper for the request and RxCallbackAdapter for the
                // success and error handlers.
                CallbackWrapper requestMapper = new CallbackWrapper(request, 29);
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(localCart, requestMapper));
                if (single != null) {
                    ErrorConsumer resultHandler = new ErrorConsumer(cartCheckoutView, 5);
                    RxCallbackAdapter onSuccess = new RxCallbackAdapter(resultHandler, 0);
                    CheckoutErrorAction errorHandler = new CheckoutErrorAction(cartCheckoutView, context, 4);
                    RxCallbackAdapter onError = new RxCallbackAdapter(errorHandler, 1);
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                    single.subscribe(consumerSingleObserver);
                    CompositeDisposable compositeDisposable = presenter.disposables;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver);
                    }
                }
                return;
            }
            case 3: {
                CartCheckoutPresenter presenter = this.presenter;
                SingleCreate localCart = presenter.cartFromLocalDb();
                // Request sub-kind 0 pairs with ErrorConsumer kind 1 and CheckoutErrorAction kind
                // 0.
                CartRequestFunction request = new CartRequestFunction(presenter, vendorId, quantity, 0);
                CallbackWrapper requestMapper = new CallbackWrapper(request, 16);
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(localCart, requestMapper));
                if (single != null) {
                    ErrorConsumer resultHandler = new ErrorConsumer(cartCheckoutView, 1);
                    CallbackWrapper onSuccess = new CallbackWrapper(resultHandler, 17);
                    CheckoutErrorAction errorHandler = new CheckoutErrorAction(cartCheckoutView, context, 0);
                    CallbackWrapper onError = new CallbackWrapper(errorHandler, 18);
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                    single.subscribe(consumerSingleObserver);
                    CompositeDisposable compositeDisposable = presenter.disposables;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver);
                    }
                }
                return;
            }
            case 4: {
                CartCheckoutPresenter presenter = this.presenter;
                SingleCreate localCart = presenter.cartFromLocalDb();
                // Request sub-kind 5, with RxCallbackAdapter wrappers throughout as in kind 1.
                CartRequestFunction request = new CartRequestFunction(presenter, vendorId, quantity, 5);
                RxCallbackAdapter requestMapper = new RxCallbackAdapter(request, 6);
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(localCart, requestMapper));
                if (single != null) {
                    ErrorConsumer resultHandler = new ErrorConsumer(cartCheckoutView, 8);
                    RxCallbackAdapter onSuccess = new RxCallbackAdapter(resultHandler, 7);
                    CheckoutErrorAction errorHandler = new CheckoutErrorAction(cartCheckoutView, context, 6);
                    RxCallbackAdapter onError = new RxCallbackAdapter(errorHandler, 8);
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                    single.subscribe(consumerSingleObserver);
                    CompositeDisposable compositeDisposable = presenter.disposables;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver);
                    }
                }
                return;
            }
            default: {
                // Every kind outside 0 to 4 lands here, including negative values.
                CartCheckoutPresenter presenter = this.presenter;
                SingleCreate localCart = presenter.cartFromLocalDb();
                CartRequestFunction request = new CartRequestFunction(presenter, vendorId, quantity, 2);
                CallbackWrapper requestMapper = new CallbackWrapper(request, 22);
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(localCart, requestMapper));
                if (single != null) {
                    ErrorConsumer resultHandler = new ErrorConsumer(cartCheckoutView, 4);
                    CallbackWrapper onSuccess = new CallbackWrapper(resultHandler, 23);
                    CheckoutErrorAction errorHandler = new CheckoutErrorAction(cartCheckoutView, context, 2);
                    CallbackWrapper onError = new CallbackWrapper(errorHandler, 25);
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                    single.subscribe(consumerSingleObserver);
                    CompositeDisposable compositeDisposable = presenter.disposables;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver);
                    }
                }
                return;
            }
        }
    }
}
