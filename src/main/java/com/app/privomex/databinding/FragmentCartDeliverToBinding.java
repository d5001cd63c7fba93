// Generated-shape view binding for R.layout.fragment_cart_deliver_to, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Binds R.layout.fragment_cart_deliver_to, whose root is a LinearLayout, so getRoot and the cast
 * in bind use that type instead of FrameLayout.
 */
public final class FragmentCartDeliverToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeliverToBack;

  @NonNull
  public final ProgressBar progressDeliverTo;

  @NonNull
  public final TextView tvNoAddress;

  /**
   * Only located here; no adapter or layout manager is attached, so the caller must set both
   * before any rows appear.
   */
  @NonNull
  public final RecyclerView rvSavedAddresses;

  @NonNull
  public final Button btnAddNewAddress;

  @NonNull
  public final Button confirmButton;

  /**
   * Receives already verified views; it performs no checks of its own, which is why it stays
   * private.
   */
  private FragmentCartDeliverToBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeliverToBack, @NonNull ProgressBar progressDeliverTo, @NonNull TextView tvNoAddress, @NonNull RecyclerView rvSavedAddresses, @NonNull Button btnAddNewAddress, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.ivDeliverToBack = ivDeliverToBack;
    this.progressDeliverTo = progressDeliverTo;
    this.tvNoAddress = tvNoAddress;
    this.rvSavedAddresses = rvSavedAddresses;
    this.btnAddNewAddress = btnAddNewAddress;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartDeliverToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout's own root, then adds it to
   * parent only on request; a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentCartDeliverToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_deliver_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartDeliverToBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the failure path can name it; it is set before every
    // findViewById for that reason.
    int id;
    missingId: {
      // Search order is ivDeliverToBack, progressDeliverTo, tvNoAddress, rvSavedAddresses,
      // btnAddNewAddress, confirmButton; each is searched across the whole subtree under rootView.
      id = R.id.ivDeliverToBack;
      ImageView ivDeliverToBack = rootView.findViewById(id);
      if (ivDeliverToBack == null) {
        break missingId;
      }
      id = R.id.progressDeliverTo;
      ProgressBar progressDeliverTo = rootView.findViewById(id);
      if (progressDeliverTo == null) {
        break missingId;
      }
      id = R.id.tvNoAddress;
      TextView tvNoAddress = rootView.findViewById(id);
      if (tvNoAddress == null) {
        break missingId;
      }
      id = R.id.rvSavedAddresses;
      RecyclerView rvSavedAddresses = rootView.findViewById(id);
      if (rvSavedAddresses == null) {
        break missingId;
      }
      id = R.id.btnAddNewAddress;
      Button btnAddNewAddress = rootView.findViewById(id);
      if (btnAddNewAddress == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }
      // All six views exist at this point; casting a root that is not a LinearLayout, such as a
      // view from another layout, throws ClassCastException.
      return new FragmentCartDeliverToBinding((LinearLayout) rootView, ivDeliverToBack, progressDeliverTo, tvNoAddress, rvSavedAddresses, btnAddNewAddress, confirmButton);
    }
    // Only the first missing id is reported even when several are absent, because the block is
    // left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
