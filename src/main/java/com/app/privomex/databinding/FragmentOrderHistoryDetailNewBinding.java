// Generated-shape view binding for R.layout.fragment_order_history_detail_new, written by hand.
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
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Holds typed references to the twelve child views of the fragment_order_history_detail_new
 * layout, whose root is a FrameLayout. An instance comes from inflate, which inflates the layout
 * and hands the new root to bind, or from bind on a tree the caller already has. bind looks up
 * every view by id in a fixed order and passes them to the private constructor, so each public
 * field is non-null once an instance exists. If any id is absent, no binding is returned and a
 * NullPointerException names the first missing id.
 */
public final class FragmentOrderHistoryDetailNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the concrete FrameLayout
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvVendorName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnTrackRider;

  @NonNull
  public final Button btnCancelTip;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final Button btnDeliverySchedule;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the only way to build an instance; it stores what it is given without
   * checks and relies on bind having already rejected nulls.
   */
  private FragmentOrderHistoryDetailNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvVendorName, @NonNull TextView tvOrderNumber, @NonNull TextView tvDeliveryDate, @NonNull Button btnAction, @NonNull Button btnChat, @NonNull Button btnTrackRider, @NonNull Button btnCancelTip, @NonNull Button btnRate, @NonNull Button btnFeedback, @NonNull Button btnDeliverySchedule, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvVendorName = tvVendorName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvDeliveryDate = tvDeliveryDate;
    this.btnAction = btnAction;
    this.btnChat = btnChat;
    this.btnTrackRider = btnTrackRider;
    this.btnCancelTip = btnCancelTip;
    this.btnRate = btnRate;
    this.btnFeedback = btnFeedback;
    this.btnDeliverySchedule = btnDeliverySchedule;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the parent only supplies LayoutParams for the root; any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_order_history_detail_new, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then throws NullPointerException.
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a view is missing the exception is thrown with
    // the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryDetailNewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it could
    // not find. For example, if tvOrderNumber is absent, ivBack and tvVendorName are found, the
    // break happens with id equal to R.id.tvOrderNumber, and the remaining lookups never run.
    missingId: {
      id = R.id.ivBack;
      // findViewById searches the root and all of its descendants, so a view may sit at any depth
      // of the layout.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvVendorName;
      TextView tvVendorName = rootView.findViewById(id);
      if (tvVendorName == null) {
        break missingId;
      }
      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }
      id = R.id.tvDeliveryDate;
      TextView tvDeliveryDate = rootView.findViewById(id);
      if (tvDeliveryDate == null) {
        break missingId;
      }
      id = R.id.btnAction;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }
      id = R.id.btnChat;
      Button btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }
      id = R.id.btnTrackRider;
      Button btnTrackRider = rootView.findViewById(id);
      if (btnTrackRider == null) {
        break missingId;
      }
      id = R.id.btnCancelTip;
      Button btnCancelTip = rootView.findViewById(id);
      if (btnCancelTip == null) {
        break missingId;
      }
      id = R.id.btnRate;
      Button btnRate = rootView.findViewById(id);
      if (btnRate == null) {
        break missingId;
      }
      id = R.id.btnFeedback;
      Button btnFeedback = rootView.findViewById(id);
      if (btnFeedback == null) {
        break missingId;
      }
      id = R.id.btnDeliverySchedule;
      Button btnDeliverySchedule = rootView.findViewById(id);
      if (btnDeliverySchedule == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The cast needs a FrameLayout root; any other root type throws ClassCastException here even
      // when every child was found.
      return new FragmentOrderHistoryDetailNewBinding((FrameLayout) rootView, ivBack, tvVendorName, tvOrderNumber, tvDeliveryDate, btnAction, btnChat, btnTrackRider, btnCancelTip, btnRate, btnFeedback, btnDeliverySchedule, progressBar);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message ends in
    // something like id/tvOrderNumber rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
