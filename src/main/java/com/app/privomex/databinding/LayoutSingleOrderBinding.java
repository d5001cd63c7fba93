// Generated-shape view binding for R.layout.layout_single_order, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Binds the layout_single_order layout, which has two RecyclerViews for dates and times under a
 * LinearLayout root. inflate creates the tree and calls bind. bind requires both ids and throws a
 * NullPointerException naming whichever one it fails to find first.
 */
public final class LayoutSingleOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDate;

  /**
   * Only the reference is stored; bind configures neither list.
   */
  @NonNull
  public final RecyclerView rvTime;

  /**
   * Private; bind is its only caller, with both lists already found.
   */
  private LayoutSingleOrderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDate, @NonNull RecyclerView rvTime) {
    this.rootView = rootView;
    this.rvDate = rvDate;
    this.rvTime = rvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container LayoutParams from this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects the root's LayoutParams here; attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_single_order, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleOrderBinding bind(@NonNull View rootView) {
    int id;
    // If rvDate is missing, the break happens before rvTime is searched, so only rvDate is
    // reported.
    missingId: {
      id = R.id.rvDate;
      RecyclerView rvDate = rootView.findViewById(id);
      if (rvDate == null) {
        break missingId;
      }
      id = R.id.rvTime;
      RecyclerView rvTime = rootView.findViewById(id);
      if (rvTime == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or ClassCastException is thrown.
      return new LayoutSingleOrderBinding((LinearLayout) rootView, rvDate, rvTime);
    }
    // Names the id held at the break, so the message points to the missing list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
