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

/**
 * View action for the checkout flow. Step 0 and every other step follow the same shape: show
 * loading, flat-map the presenter's base single through a FallbackCallback, then attach success
 * and error consumers. They differ only in tag values and wrapper types.
 */
public final class CheckoutFlowAction implements MvpBasePresenter.ViewAction<MvpView> {
    public final int step;
    public final CartCheckoutPresenter presenter;

    public CheckoutFlowAction(CartCheckoutPresenter cartCheckoutPresenter, int step) {
        this.step = step;
        this.presenter = cartCheckoutPresenter;
    }

    @Override
    public final void run(MvpView mvpView) {
        // Any step other than 0 takes the default branch, so unknown values are not rejected.
        switch (this.step) {
            case 0:
                CartCheckoutView cartCheckoutView = (CartCheckoutView) mvpView;
                cartCheckoutView.showLoading();
                CartCheckoutPresenter cartCheckoutPresenter = this.presenter;

                SingleCreate source = cartCheckoutPresenter.createBaseSingle();

                // Step 0 builds its FallbackCallback with 2 and wraps its callbacks in
                // ConsumerWrapper. The default branch uses 1 and IndexedCallback.
                FallbackCallback fallbackCallback = new FallbackCallback(cartCheckoutPresenter, 2);
                ConsumerWrapper requestWrapper = new ConsumerWrapper(fallbackCallback, 5);

                Single single = ExtensionsKt.prepareSingle(new SingleFlatMap(source, requestWrapper));

                // When prepareSingle returns null, no observer is attached and nothing is added to
                // the composite disposable. Loading has already been shown by then.
                if (single != null) {
                    ErrorConsumer successConsumer = new ErrorConsumer(cartCheckoutView, 19);
                    ConsumerWrapper callback = new ConsumerWrapper(successConsumer, 6);

                    ErrorConsumer errorConsumer = new ErrorConsumer(cartCheckoutView, 20);
                    ConsumerWrapper consumerWrapper = new ConsumerWrapper(errorConsumer, 7);

                    // The success consumer comes first and the error consumer second.
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(callback, consumerWrapper);
                    single.subscribe(consumerSingleObserver);

                    // Both outcomes of this check break. The composite disposable only decides
                    // whether the observer is also tracked there.
                    CompositeDisposable compositeDisposable = cartCheckoutPresenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver);
                        break;
                    } else {
                        break;
                    }
                }
                break;
            default:
                CartCheckoutView cartCheckoutView2 = (CartCheckoutView) mvpView;
                cartCheckoutView2.showLoading();
                CartCheckoutPresenter cartCheckoutPresenter2 = this.presenter;

                SingleCreate source2 = cartCheckoutPresenter2.createBaseSingle();

                FallbackCallback fallbackCallback2 = new FallbackCallback(cartCheckoutPresenter2, 1);
                IndexedCallback requestCallback = new IndexedCallback(fallbackCallback2, 17);

                Single single2 = ExtensionsKt.prepareSingle(new SingleFlatMap(source2, requestCallback));

                if (single2 != null) {
                    ErrorConsumer successConsumer2 = new ErrorConsumer(cartCheckoutView2, 12);
                    IndexedCallback callback18 = new IndexedCallback(successConsumer2, 18);

                    ErrorConsumer errorConsumer2 = new ErrorConsumer(cartCheckoutView2, 13);
                    IndexedCallback callback19 = new IndexedCallback(errorConsumer2, 19);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver(callback18, callback19);
                    single2.subscribe(observer);

                    CompositeDisposable compositeDisposable2 = cartCheckoutPresenter2.compositeDisposable;
                    if (compositeDisposable2 != null) {
                        compositeDisposable2.add(observer);
                        break;
                    } else {
                        break;
                    }
                }
                break;
        }
    }
}
