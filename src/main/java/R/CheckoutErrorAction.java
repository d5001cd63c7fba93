/*
 * Turns a failed checkout request into UI feedback. It casts the callback argument to a Throwable,
 * clears the view's loading state, and shows the throwable's message through Util.showMessage with
 * the stored context. It returns Unit so it can serve as a Kotlin one-argument function.
 */
package R;

import android.content.Context;

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;
import com.app.foodmandu.util.Util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error handler for the checkout screen. It hides the loading state and shows the throwable's
 * message. The kind value picks a case; every case, including an unknown kind, does the same
 * work, and kind 0 (a refused total) also tells the view.
 */
public final class CheckoutErrorAction implements Function1 {
    /**
     * Case selector read on every invoke. Values outside 0 to 5 fall into the default branch,
     * which does the same as 1 to 5.
     */
    public final int field;
    public final CartCheckoutView view;
    public final Context context;

    public CheckoutErrorAction(CartCheckoutView cartCheckoutView, Context context, int kind) {
        this.field = kind;
        this.view = cartCheckoutView;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable throwable;
        String message;

        switch (this.field) {
            case 0:
                // For kind 0 the order is hideLoading, then onTotalRefused, then the message. The
                // view has already reacted to the refusal when the message appears.
                throwable = (Throwable) obj;
                this.view.hideLoading();
                message = throwable.getMessage();
                this.view.onTotalRefused();
                break;
            case 1:
                throwable = (Throwable) obj;
                this.view.hideLoading();
                message = throwable.getMessage();
                break;
            case 2:
                throwable = (Throwable) obj;
                this.view.hideLoading();
                message = throwable.getMessage();
                break;
            case 3:
                throwable = (Throwable) obj;
                this.view.hideLoading();
                message = throwable.getMessage();
                break;
            case 4:
                throwable = (Throwable) obj;
                this.view.hideLoading();
                message = throwable.getMessage();
                break;
            case 5:
                throwable = (Throwable) obj;
                this.view.hideLoading();
                message = throwable.getMessage();
                break;
            default:
                throwable = (Throwable) obj;
                this.view.hideLoading();
                message = throwable.getMessage();
                break;
        }

        // Runs after every branch, so every kind shows the message. getMessage may return null,
        // and that null is passed on as is.
        Util.showMessage(this.context, message);
        return Unit.INSTANCE;
    }
}
