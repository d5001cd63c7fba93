// Generated-shape view binding for R.layout.fragment_order_history_filter, written by hand.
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
 * Binds the six child views of the fragment_order_history_filter layout under a LinearLayout root.
 * inflate creates the tree and forwards its root to bind; bind fetches each view by id in
 * declaration order and calls the private constructor only after all six are found. As a result
 * every public field is non-null. A missing id ends the lookups early and raises a
 * NullPointerException that carries that id's resource name.
 */
public final class FragmentOrderHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a TextView, so the layout may use any TextView subclass for this id; a view that
   * is not a TextView fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView btnClear;

  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final RecyclerView rvVendors;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button btnApply;

  /**
   * Only bind calls this, after it has checked every argument for null.
   */
  private FragmentOrderHistoryFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView btnClear, @NonNull RecyclerView rvStatus, @NonNull RecyclerView rvVendors, @NonNull ProgressBar progressBar, @NonNull Button btnApply) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.btnClear = btnClear;
    this.rvStatus = rvStatus;
    this.rvVendors = rvVendors;
    this.progressBar = progressBar;
    this.btnApply = btnApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the root itself, which leaves adding it to
    // the parent to the explicit branch below.
    View root = inflater.inflate(R.layout.fragment_order_history_filter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryFilterBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing: the first one
    // checked wins.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.btnClear;
      TextView btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }
      id = R.id.rvStatus;
      RecyclerView rvStatus = rootView.findViewById(id);
      if (rvStatus == null) {
        break missingId;
      }
      id = R.id.rvVendors;
      RecyclerView rvVendors = rootView.findViewById(id);
      if (rvVendors == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.btnApply;
      Button btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }
      // Requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new FragmentOrderHistoryFilterBinding((LinearLayout) rootView, ivBack, btnClear, rvStatus, rvVendors, progressBar, btnApply);
    }
    // id holds the value it had at the break, so this names exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
