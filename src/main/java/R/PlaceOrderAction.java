/*
 * Places an order from the checkout screen. It shows loading, then chains the presenter's base
 * Single into an OrderRequest carrying the total, address, coupon, payment method, note and
 * delivery time. Success and error consumers are subscribed to the result. The success side gets
 * an OrderSuccessCallback that also holds the coupon code, and the observer is tracked in the
 * presenter's CompositeDisposable when present.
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

public final class PlaceOrderAction implements MvpBasePresenter.ViewAction<MvpView> {
    public final String address;
    public final String couponCode;
    public final String deliveryTime;
    public final String note;
    public final CartCheckoutPresenter presenter;
    public final int paymentMethod;
    public final float total;

    /**
     * Parameter order differs from field order: total comes second, and note sits between
     * paymentMethod and deliveryTime, so callers must follow this signature.
     */
    public PlaceOrderAction(CartCheckoutPresenter cartCheckoutPresenter, float total, String address, String couponCode,
                             int paymentMethod, String note, String deliveryTime) {
        this.presenter = cartCheckoutPresenter;
        this.total = total;
        this.address = address;
        this.couponCode = couponCode;
        this.paymentMethod = paymentMethod;
        this.note = note;
        this.deliveryTime = deliveryTime;
    }

    @Override
    public final void run(MvpView mvpView) {
        CartCheckoutView cartCheckoutView = (CartCheckoutView) mvpView;
        cartCheckoutView.showLoading();

        CartCheckoutPresenter cartCheckoutPresenter = this.presenter;
        SingleCreate source = cartCheckoutPresenter.createBaseSingle();
        // Fields are copied to locals and passed to OrderRequest in the order total, address,
        // couponCode, paymentMethod, note, deliveryTime, matching that constructor.
        String address = this.address;
        String note = this.note;
        String deliveryTime = this.deliveryTime;
        float total = this.total;
        String couponCode = this.couponCode;
        int paymentMethod = this.paymentMethod;

        OrderRequest orderRequest = new OrderRequest(cartCheckoutPresenter, total, address, couponCode, paymentMethod, note,
                deliveryTime);
        IndexedCallback requestCallback = new IndexedCallback(orderRequest, 20);

        // The order request is built only after the base Single succeeds. A base failure reaches
        // the error consumer without ever building it.
        Single single = ExtensionsKt.prepareSingle(new SingleFlatMap(source, requestCallback));

        if (single != null) {
            // The same couponCode reference goes to both the request and the success callback.
            OrderSuccessCallback successCallback = new OrderSuccessCallback(cartCheckoutView, couponCode, 0);
            IndexedCallback successConsumer = new IndexedCallback(successCallback, 21);
            ErrorConsumer errorConsumer = new ErrorConsumer(cartCheckoutView, 14);
            IndexedCallback errorCallback = new IndexedCallback(errorConsumer, 22);
            ConsumerSingleObserver observer = new ConsumerSingleObserver(successConsumer, errorCallback);
            single.subscribe(observer);
            CompositeDisposable compositeDisposable = cartCheckoutPresenter.compositeDisposable;
            if (compositeDisposable != null) {
                CompositeDisposable disposables = compositeDisposable;
                disposables.add(observer);
            }
        }
    }
}
