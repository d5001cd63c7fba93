/*
 * Smoothly scrolls one of the checkout fragment's two lists to a stored position: kind 0 moves the
 * date list and any other kind moves the time list. Each branch walks binding, layoutSingleOrder
 * and the list to reach its layout manager, and starts a scroller only when that manager is a
 * LinearLayoutManager, so a missing view or another manager type makes the run do nothing.
 */
package R;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodmandu.databinding.CartCheckoutFragmentBinding;
import com.app.foodmandu.databinding.LayoutSingleOrderBinding;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.DateListSmoothScroller;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.TimeListSmoothScroller;

public final class CartScrollRunnable implements Runnable {
    /**
     * Chooses the list: 0 for dates, any other value for times.
     */
    public final int kind;
    public final CartCheckoutFragment fragment;
    /**
     * Adapter position used as the scroller's target; it is fixed at construction.
     */
    public final int position;

    /**
     * Position comes before kind in the arguments.
     */
    public CartScrollRunnable(CartCheckoutFragment fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Smoothly scrolls the date list to the given position.
                CartCheckoutFragment fragment = this.fragment;
                CartCheckoutFragmentBinding binding = fragment.binding;
                RecyclerView.LayoutManager linearLayoutManager = null;
                LayoutSingleOrderBinding singleOrder;
                RecyclerView dateList;
                RecyclerView.LayoutManager layoutManager;
                if (binding != null && (singleOrder = binding.layoutSingleOrder) != null && (dateList = singleOrder.rvDate) != null) {
                    layoutManager = dateList.getLayoutManager();
                } else {
                    layoutManager = null;
                }
                // instanceof also rejects null, so a missing list and a non-linear manager fall
                // through the same check; subclasses such as GridLayoutManager pass it.
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                if (linearLayoutManager != null) {
                    Context context = fragment.requireContext();
                    // DateListSmoothScroller sets how the scroll moves; requireContext throws
                    // IllegalStateException if the fragment is no longer attached.
                    RecyclerView.SmoothScroller scroller = new DateListSmoothScroller(context);
                    scroller.setTargetPosition(this.position);
                    linearLayoutManager.startSmoothScroll(scroller);
                }
                return;
            }
            default: {
                // Smoothly scrolls the time list to the given position.
                CartCheckoutFragment fragment = this.fragment;
                CartCheckoutFragmentBinding binding = fragment.binding;
                RecyclerView.LayoutManager linearLayoutManager = null;
                LayoutSingleOrderBinding singleOrder;
                RecyclerView timeList;
                RecyclerView.LayoutManager layoutManager;
                if (binding != null && (singleOrder = binding.layoutSingleOrder) != null && (timeList = singleOrder.rvTime) != null) {
                    layoutManager = timeList.getLayoutManager();
                } else {
                    layoutManager = null;
                }
                // Same checks as the date branch, applied to rvTime with a TimeListSmoothScroller.
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                if (linearLayoutManager != null) {
                    Context context = fragment.requireContext();
                    RecyclerView.SmoothScroller scroller = new TimeListSmoothScroller(context);
                    scroller.setTargetPosition(this.position);
                    linearLayoutManager.startSmoothScroll(scroller);
                }
                return;
            }
        }
    }
}
