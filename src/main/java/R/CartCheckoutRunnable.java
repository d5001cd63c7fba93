/*
 * Runs one of two UI tasks against a CartCheckoutFragment, chosen by kind: 0 shows a progress
 * dialog and asks the presenter to place an order with the fragment's esewaCheckoutData, and any
 * other value scrolls the address, date and time lists back to their first item. Both read the
 * fragment's public fields when run, so they see the values the fragment holds at that moment, not
 * when the runnable was created.
 */
package R;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.app.foodmandu.databinding.CartCheckoutFragmentBinding;
import com.app.foodmandu.databinding.LayoutSingleOrderBinding;
import com.app.foodmandu.enums.OrderType;
import com.app.foodmandu.model.CartUserDetail;
import com.app.foodmandu.model.Restaurant;
import com.app.foodmandu.model.checkout.EsewaCheckoutData;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.EsewaPaymentResultHandler;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;

import java.util.List;

public final class CartCheckoutRunnable implements Runnable {
    /**
     * 0 places the order; every other value, not only 1, resets the lists' scroll.
     */
    public final int kind;
    public final CartCheckoutFragment fragment;

    public CartCheckoutRunnable(CartCheckoutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Starts the eSewa checkout request.
                CartCheckoutFragment fragment = this.fragment;
                fragment.showProgressDialog();
                CartCheckoutPresenter presenter = fragment.presenter;
                if (presenter != null) {
                    List cartItems = fragment.cartItems;
                    String orderId = fragment.orderId;
                    // The orderId text becomes the Integer order number, e.g. "1205" gives 1205;
                    // text that is not a whole number makes Integer.valueOf throw
                    // NumberFormatException.
                    Integer orderNumber = Integer.valueOf(orderId == null ? "" : orderId);
                    EsewaCheckoutData esewaCheckoutData = fragment.esewaCheckoutData;
                    // The result handler is built around the fragment and passed as the last
                    // argument of the order request.
                    EsewaPaymentResultHandler onResult = new EsewaPaymentResultHandler(fragment);
                    Restaurant restaurant = fragment.restaurant;
                    String restaurantId = restaurant != null ? restaurant.getRestaurantId() : null;
                    OrderType orderType = fragment.orderType;
                    CartUserDetail cartUserDetail = fragment.cartUserDetail;
                    Context requireContext = fragment.requireContext();
                    // PlaceOrderRequest takes the order type, user detail, cart items, order
                    // number, checkout data, restaurant id and a context from requireContext,
                    // which throws IllegalStateException if the fragment is no longer attached.
                    presenter.ifViewAttached(new PlaceOrderRequest(orderType, cartUserDetail, null, cartItems, orderNumber, null,
                            esewaCheckoutData, restaurantId, requireContext, presenter, onResult));
                }
                return;
            }
            default: {
                // Scrolls the address, date and time lists back to the start.
                CartCheckoutFragment fragment = this.fragment;
                // Each list is null-checked on its own, so a missing one is skipped while the
                // others still scroll; scrollToPosition(0) jumps without animation.
                CartCheckoutFragmentBinding binding = fragment.binding;
                if (binding != null) {
                    RecyclerView deliverToList = binding.rvDeliverTo;
                    if (deliverToList != null) {
                        deliverToList.scrollToPosition(0);
                    }
                }
                CartCheckoutFragmentBinding dateBinding = fragment.binding;
                if (dateBinding != null) {
                    LayoutSingleOrderBinding singleOrder = dateBinding.layoutSingleOrder;
                    if (singleOrder != null) {
                        RecyclerView dateList = singleOrder.rvDate;
                        if (dateList != null) {
                            dateList.scrollToPosition(0);
                        }
                    }
                }
                CartCheckoutFragmentBinding timeBinding = fragment.binding;
                if (timeBinding != null) {
                    LayoutSingleOrderBinding singleOrder = timeBinding.layoutSingleOrder;
                    if (singleOrder != null) {
                        RecyclerView timeList = singleOrder.rvTime;
                        if (timeList != null) {
                            timeList.scrollToPosition(0);
                        }
                    }
                }
                return;
            }
        }
    }
}
