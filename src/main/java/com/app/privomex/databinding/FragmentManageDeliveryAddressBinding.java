// Generated-shape view binding for R.layout.fragment_manage_delivery_address, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Binds fragment_manage_delivery_address with a FrameLayout root; the five child views are all
 * required, found by id anywhere under the root, and kept as final fields.
 */
public final class FragmentManageDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * recyclerView and emptyView are separate views; the binding does not toggle their visibility,
   * so switching between the list and the empty text is the caller's job.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Button btnAddAddress;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentManageDeliveryAddressBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView, @NonNull Button btnAddAddress, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.btnAddAddress = btnAddAddress;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root is returned unattached and without parent-generated
   * LayoutParams.
   */
  @NonNull
  public static FragmentManageDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses attachToRoot false so bind gets the layout root, then adds it to parent only when
   * attachToParent is true; a null parent in that case throws at addView.
   */
  @NonNull
  public static FragmentManageDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageDeliveryAddressBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, giving the failure path the id of the first view not found.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.btnAddAddress;
      Button btnAddAddress = rootView.findViewById(id);
      if (btnAddAddress == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // Only reached when ivBack, recyclerView, emptyView, btnAddAddress and progressBar all
      // exist; the root cast throws ClassCastException for a non-FrameLayout.
      return new FragmentManageDeliveryAddressBinding((FrameLayout) rootView, ivBack, recyclerView, emptyView, btnAddAddress, progressBar);
    }
    // Builds the message from the resource name, so a layout without emptyView is reported by its
    // id/emptyView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
