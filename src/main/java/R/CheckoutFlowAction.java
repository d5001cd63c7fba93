/*
 * Starts one of two checkout requests on the presenter and sends its outcome back to the view.
 * Both paths show loading and chain the presenter's base Single into a request through
 * SingleFlatMap. They pass that chain through ExtensionsKt.prepareSingle and subscribe a
 * ConsumerSingleObserver built from a success consumer and an error consumer. The observer is then
 * registered in the presenter's CompositeDisposable. Step 0 uses a FallbackCallback built with 2
 * and ConsumerWrapper consumers, while every other step uses a FallbackCallback built with 1 and
 * IndexedCallback consumers.
 */
package R;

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

public final class CheckoutFlowAction implements MvpBasePresenter.ViewAction<MvpView> {
    /**
     * Selects the path: 0 runs the first chain, and any other value, such as 1 or -1, runs the
     * default chain.
     */
    public final int step;
    public final CartCheckoutPresenter presenter;

    public CheckoutFlowAction(CartCheckoutPresenter cartCheckoutPresenter, int step) {
        this.step = step;
        this.presenter = cartCheckoutPresenter;
    }

    @Override
    public final void run(MvpView mvpView) {
        switch (this.step) {
            case 0:
                CartCheckoutView cartCheckoutView = (CartCheckoutView) mvpView;
                // Loading is shown before the request is built, and nothing in this method hides
                // it again.
                cartCheckoutView.showLoading();
                CartCheckoutPresenter cartCheckoutPresenter = this.presenter;

                SingleCreate source = cartCheckoutPresenter.createBaseSingle();

                FallbackCallback fallbackCallback = new FallbackCallback(cartCheckoutPresenter, 2);
                ConsumerWrapper requestWrapper = new ConsumerWrapper(fallbackCallback, 5);

                // SingleFlatMap subscribes to the base Single first and builds the request from
                // its value only on success. A failing base Single skips the request and goes
                // straight to the error consumer.
                Single single = ExtensionsKt.prepareSingle(new SingleFlatMap(source, requestWrapper));

                // If prepareSingle returns null, nothing is subscribed and the method ends with
                // loading still shown.
                if (single != null) {
                    ErrorConsumer successConsumer = new ErrorConsumer(cartCheckoutView, 19);
                    ConsumerWrapper callback = new ConsumerWrapper(successConsumer, 6);

                    ErrorConsumer errorConsumer = new ErrorConsumer(cartCheckoutView, 20);
                    ConsumerWrapper consumerWrapper = new ConsumerWrapper(errorConsumer, 7);

                    // ConsumerSingleObserver passes a success value to the first consumer or an
                    // error to the second, and at most one of them runs per subscription.
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(callback, consumerWrapper);
                    single.subscribe(consumerSingleObserver);

                    // Adding the observer lets a later dispose or clear on the composite cancel
                    // the request while it runs. When the field is null, the request still runs
                    // but is not tracked.
                    CompositeDisposable compositeDisposable = cartCheckoutPresenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver);
                        break;
                    } else {
                        break;
                    }
                }
                break;
            // Same sequence as step 0, with a different request and a different set of consumers.
            default:
                CartCheckoutView checkoutView = (CartCheckoutView) mvpView;
                checkoutView.showLoading();
                CartCheckoutPresenter checkoutPresenter = this.presenter;

                SingleCreate baseSingle = checkoutPresenter.createBaseSingle();

                FallbackCallback addressRequest = new FallbackCallback(checkoutPresenter, 1);
                IndexedCallback requestCallback = new IndexedCallback(addressRequest, 17);

                Single addressSingle = ExtensionsKt.prepareSingle(new SingleFlatMap(baseSingle, requestCallback));

                if (addressSingle != null) {
                    ErrorConsumer successConsumer = new ErrorConsumer(checkoutView, 12);
                    IndexedCallback successCallback = new IndexedCallback(successConsumer, 18);

                    ErrorConsumer errorConsumer = new ErrorConsumer(checkoutView, 13);
                    IndexedCallback errorCallback = new IndexedCallback(errorConsumer, 19);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver(successCallback, errorCallback);
                    addressSingle.subscribe(observer);

                    CompositeDisposable compositeDisposable = checkoutPresenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(observer);
                        break;
                    } else {
                        break;
                    }
                }
                break;
        }
    }
}
