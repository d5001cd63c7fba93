/*
 * Loads the cart for a store and a user. It shows loading and wraps a CartCheckoutSource built
 * from the two ids in a SingleCreate. That passes through ExtensionsKt.prepareSingle, and success
 * and error consumers bound to the view are subscribed. The observer is added to the presenter's
 * CompositeDisposable when that field is set.
 */
package R;

import app.reactive.CartCheckoutSource;

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;

public final class LoadCartAction implements MvpBasePresenter.ViewAction<MvpView> {
    public final CartCheckoutPresenter presenter;
    public final int storeId;
    public final int userId;

    /**
     * Both ints are stored as given and handed to CartCheckoutSource in storeId, userId order.
     * Swapping them at a call site is not caught, since both are plain ints.
     */
    public LoadCartAction(CartCheckoutPresenter cartCheckoutPresenter, int storeId, int userId) {
        this.presenter = cartCheckoutPresenter;
        this.storeId = storeId;
        this.userId = userId;
    }

    @Override
    public final void run(MvpView mvpView) {
        CartCheckoutView cartCheckoutView = (CartCheckoutView) mvpView;
        cartCheckoutView.showLoading();

        CartCheckoutPresenter cartCheckoutPresenter = this.presenter;

        // Unlike the other checkout actions, this chain does not start from
        // presenter.createBaseSingle, so no base step runs before the source.
        CartCheckoutSource cartCheckoutSource = new CartCheckoutSource(this.storeId, this.userId);
        Single single = ExtensionsKt.prepareSingle(new SingleCreate(cartCheckoutSource));

        if (single != null) {
            ErrorConsumer successConsumer = new ErrorConsumer(cartCheckoutView, 9);
            IndexedCallback successCallback = new IndexedCallback(successConsumer, 9);
            ErrorConsumer errorConsumer = new ErrorConsumer(cartCheckoutView, 10);
            IndexedCallback singleObserver = new IndexedCallback(errorConsumer, 10);
            ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(successCallback, singleObserver);
            // Subscribing starts the source at once. The presenter is used only afterwards, for
            // its composite.
            single.subscribe(consumerSingleObserver);

            CompositeDisposable compositeDisposable = cartCheckoutPresenter.compositeDisposable;
            if (compositeDisposable != null) {
                compositeDisposable.add(consumerSingleObserver);
            }
        }
    }
}
