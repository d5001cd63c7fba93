// Generated-shape view binding for R.layout.fragment_direction_map, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Exposes the views of fragment_direction_map under a FrameLayout root; bind requires seven child
 * views and rejects the layout if any is missing.
 */
public final class FragmentDirectionMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLocation;

  /**
   * editTitle and editAddress are plain EditText references; their text is read at the time of
   * use, not captured when binding.
   */
  @NonNull
  public final EditText editTitle;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final Button btnSave;

  /**
   * No adapter or layout manager is set on this RecyclerView by the binding, so it shows nothing
   * until the caller provides both.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentDirectionMapBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvLocation, @NonNull EditText editTitle, @NonNull EditText editAddress, @NonNull Button btnSave, @NonNull RecyclerView recycler, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvLocation = tvLocation;
    this.editTitle = editTitle;
    this.editAddress = editAddress;
    this.btnSave = btnSave;
    this.recycler = recycler;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectionMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached to keep the layout root as the return value, then attaches it manually if
   * asked; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentDirectionMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_direction_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectionMapBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the missing view for the
    // error message.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }
      id = R.id.editTitle;
      EditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }
      id = R.id.editAddress;
      EditText editAddress = rootView.findViewById(id);
      if (editAddress == null) {
        break missingId;
      }
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }
      // recycler is checked sixth, so with both recycler and progressBar absent the message names
      // recycler.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only after seven successful lookups; the FrameLayout cast fails with
      // ClassCastException for another root type.
      return new FragmentDirectionMapBinding((FrameLayout) rootView, ivBack, tvLocation, editTitle, editAddress, btnSave, recycler, progressBar);
    }
    // The NullPointerException is thrown here, so a partially present layout fails at bind time
    // rather than later when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
