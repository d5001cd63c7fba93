// Generated-shape view binding for R.layout.activity_vendor_rating, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Typed references for the vendor rating layout, whose root is a FrameLayout. Only bind creates
 * instances, after confirming that all seven child views exist.
 */
public final class ActivityVendorRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null for the object's whole lifetime, because bind never constructs the binding with a
   * view missing.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvVendorName;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final EditText editReview;

  @NonNull
  public final LinearLayout layoutPhotos;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Assigns each validated view unchanged; the parameter order must stay in step with the
   * constructor call at the end of bind.
   */
  private ActivityVendorRatingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvVendorName, @NonNull RatingBar ratingBar, @NonNull EditText editReview, @NonNull LinearLayout layoutPhotos, @NonNull Button btnSubmit, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvVendorName = tvVendorName;
    this.ratingBar = ratingBar;
    this.editReview = editReview;
    this.layoutPhotos = layoutPhotos;
    this.btnSubmit = btnSubmit;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created detached, with no parent to
   * derive layout params from.
   */
  @NonNull
  public static ActivityVendorRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendorRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view. bind needs that,
    // because it casts root to FrameLayout.
    View root = inflater.inflate(R.layout.activity_vendor_rating, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven children in order. The first missing id stops the search and becomes the
   * exception message, so the views after it are not checked.
   */
  @NonNull
  public static ActivityVendorRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvVendorName;
      TextView tvVendorName = rootView.findViewById(id);
      if (tvVendorName == null) {
        break missingId;
      }
      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.editReview;
      EditText editReview = rootView.findViewById(id);
      if (editReview == null) {
        break missingId;
      }
      id = R.id.layoutPhotos;
      LinearLayout layoutPhotos = rootView.findViewById(id);
      if (layoutPhotos == null) {
        break missingId;
      }
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }
      // progressBar is the last lookup, so reaching the return below means all seven views
      // resolved.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      return new ActivityVendorRatingBinding((FrameLayout) rootView, ivBack, tvVendorName, ratingBar, editReview, layoutPhotos, btnSubmit, progressBar);
    }
    // Converts the numeric id to its resource name so the message reads as a view name rather than
    // a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
