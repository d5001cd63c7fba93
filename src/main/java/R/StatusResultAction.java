/*
 * Reports a request's outcome to the checkout view as a status code, a message and the stored
 * request code.
 */
package R;

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StatusResultAction implements Function1 {
    public final int kind;
    public final CartCheckoutView view;
    public final int requestCode;

    public StatusResultAction(CartCheckoutView cartCheckoutView, int requestCode, int kind) {
        this.kind = kind;
        this.view = cartCheckoutView;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a String and reports 200 with it. Any other kind expects a Throwable and
        // reports 400 with its localized message. For example, kind 1 with an error whose message
        // is timeout calls onStatusResult(400, timeout, requestCode).
        switch (this.kind) {
            case 0:
                String message = (String) obj;
                Integer statusCode = Integer.valueOf(200);

                this.view.onStatusResult(statusCode, message, this.requestCode);
                break;
            default:
                Throwable throwable = (Throwable) obj;
                Integer errorCode = Integer.valueOf(400);
                String localizedMessage = throwable.getLocalizedMessage();

                this.view.onStatusResult(errorCode, localizedMessage, this.requestCode);
                break;
        }
        return Unit.INSTANCE;
    }
}
