// Generated-shape view binding for R.layout.activity_map, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Holds the activity_map root with its back button, info window text and rider marker image,
 * looked up once in bind.
 */
public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvInfoWindow;

  @NonNull
  public final ImageView ivRiderMarker;

  private ActivityMapBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvInfoWindow, @NonNull ImageView ivRiderMarker) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvInfoWindow = tvInfoWindow;
    this.ivRiderMarker = ivRiderMarker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout params come from parent but the view is added only
    // when asked.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order ivBack, tvInfoWindow, ivRiderMarker; the first missing one
    // breaks out with its id left in id.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvInfoWindow;
      TextView tvInfoWindow = rootView.findViewById(id);
      if (tvInfoWindow == null) {
        break missingId;
      }
      id = R.id.ivRiderMarker;
      ImageView ivRiderMarker = rootView.findViewById(id);
      if (ivRiderMarker == null) {
        break missingId;
      }
      // A rootView that is not a FrameLayout fails this cast with ClassCastException.
      return new ActivityMapBinding((FrameLayout) rootView, ivBack, tvInfoWindow, ivRiderMarker);
    }
    // getResourceName gives the id's full name, with package, type and entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
