// Generated-shape view binding for R.layout.cart_checkout_fragment, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Typed references for the checkout layout under a LinearLayout root. Unlike the others here, it
 * also holds a nested binding for an included layout, which is built inside bind.
 */
public final class CartCheckoutFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckoutBack;

  @NonNull
  public final ProgressBar progressCheckout;

  @NonNull
  public final RecyclerView rvDeliverTo;

  @NonNull
  public final RadioGroup rgOrderType;

  /**
   * This field is not a view. It holds the LayoutSingleOrderBinding that bind builds from the view
   * with id layoutSingleOrder, so the included layout's inner views are reached through it.
   */
  @NonNull
  public final LayoutSingleOrderBinding layoutSingleOrder;

  @NonNull
  public final RecyclerView rvCheckoutItems;

  @NonNull
  public final EditText etOrderNote;

  @NonNull
  public final EditText etVoucherCode;

  @NonNull
  public final Button btnApplyVoucher;

  @NonNull
  public final TextView tvAppliedVoucher;

  @NonNull
  public final RadioGroup rgPayment;

  @NonNull
  public final TextView tvCheckoutTotal;

  @NonNull
  public final Button btnPlaceOrder;

  /**
   * Receives the nested binding ready-made; the constructor itself performs no lookups or checks.
   */
  private CartCheckoutFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckoutBack, @NonNull ProgressBar progressCheckout, @NonNull RecyclerView rvDeliverTo, @NonNull RadioGroup rgOrderType, @NonNull LayoutSingleOrderBinding layoutSingleOrder, @NonNull RecyclerView rvCheckoutItems, @NonNull EditText etOrderNote, @NonNull EditText etVoucherCode, @NonNull Button btnApplyVoucher, @NonNull TextView tvAppliedVoucher, @NonNull RadioGroup rgPayment, @NonNull TextView tvCheckoutTotal, @NonNull Button btnPlaceOrder) {
    this.rootView = rootView;
    this.ivCheckoutBack = ivCheckoutBack;
    this.progressCheckout = progressCheckout;
    this.rvDeliverTo = rvDeliverTo;
    this.rgOrderType = rgOrderType;
    this.layoutSingleOrder = layoutSingleOrder;
    this.rvCheckoutItems = rvCheckoutItems;
    this.etOrderNote = etOrderNote;
    this.etVoucherCode = etVoucherCode;
    this.btnApplyVoucher = btnApplyVoucher;
    this.tvAppliedVoucher = tvAppliedVoucher;
    this.rgPayment = rgPayment;
    this.tvCheckoutTotal = tvCheckoutTotal;
    this.btnPlaceOrder = btnPlaceOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent, so nothing is attached and no parent LayoutParams apply.
   */
  @NonNull
  public static CartCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the returned root is the layout's LinearLayout, which bind
    // casts. Returning parent instead would fail that cast or bind the wrong tree.
    View root = inflater.inflate(R.layout.cart_checkout_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves thirteen ids in order: twelve as typed views and one as an included layout. The first
   * absent id ends the search and is reported.
   */
  @NonNull
  public static CartCheckoutFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCheckoutBack;
      ImageView ivCheckoutBack = rootView.findViewById(id);
      if (ivCheckoutBack == null) {
        break missingId;
      }
      id = R.id.progressCheckout;
      ProgressBar progressCheckout = rootView.findViewById(id);
      if (progressCheckout == null) {
        break missingId;
      }
      id = R.id.rvDeliverTo;
      RecyclerView rvDeliverTo = rootView.findViewById(id);
      if (rvDeliverTo == null) {
        break missingId;
      }
      id = R.id.rgOrderType;
      RadioGroup rgOrderType = rootView.findViewById(id);
      if (rgOrderType == null) {
        break missingId;
      }
      id = R.id.layoutSingleOrder;
      // Looked up as a plain View because this class only checks that it exists; its concrete type
      // matters to LayoutSingleOrderBinding.bind, not here.
      View layoutSingleOrder = rootView.findViewById(id);
      if (layoutSingleOrder == null) {
        break missingId;
      }
      // Runs after the existence check but before the later lookups. Any exception it throws
      // propagates before rvCheckoutItems and the views after it are searched.
      LayoutSingleOrderBinding binding_layoutSingleOrder = LayoutSingleOrderBinding.bind(layoutSingleOrder);
      id = R.id.rvCheckoutItems;
      RecyclerView rvCheckoutItems = rootView.findViewById(id);
      if (rvCheckoutItems == null) {
        break missingId;
      }
      id = R.id.etOrderNote;
      EditText etOrderNote = rootView.findViewById(id);
      if (etOrderNote == null) {
        break missingId;
      }
      id = R.id.etVoucherCode;
      EditText etVoucherCode = rootView.findViewById(id);
      if (etVoucherCode == null) {
        break missingId;
      }
      id = R.id.btnApplyVoucher;
      Button btnApplyVoucher = rootView.findViewById(id);
      if (btnApplyVoucher == null) {
        break missingId;
      }
      id = R.id.tvAppliedVoucher;
      TextView tvAppliedVoucher = rootView.findViewById(id);
      if (tvAppliedVoucher == null) {
        break missingId;
      }
      id = R.id.rgPayment;
      RadioGroup rgPayment = rootView.findViewById(id);
      if (rgPayment == null) {
        break missingId;
      }
      id = R.id.tvCheckoutTotal;
      TextView tvCheckoutTotal = rootView.findViewById(id);
      if (tvCheckoutTotal == null) {
        break missingId;
      }
      id = R.id.btnPlaceOrder;
      Button btnPlaceOrder = rootView.findViewById(id);
      if (btnPlaceOrder == null) {
        break missingId;
      }
      // Only reached when every check passed. It passes the nested binding, not the raw included
      // view.
      return new CartCheckoutFragmentBinding((LinearLayout) rootView, ivCheckoutBack, progressCheckout, rvDeliverTo, rgOrderType, binding_layoutSingleOrder, rvCheckoutItems, etOrderNote, etVoucherCode, btnApplyVoucher, tvAppliedVoucher, rgPayment, tvCheckoutTotal, btnPlaceOrder);
    }
    // Names the missing view by its resource name, for example one ending in id/etVoucherCode when
    // that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
