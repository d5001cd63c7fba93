// Generated-shape view binding for R.layout.fragment_delete_account, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Binding for fragment_delete_account with a FrameLayout root; every field is required, so a
 * layout lacking any one of the six views cannot be bound at all.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDescription;

  /**
   * Only the group is bound, not its individual options, so the caller reads the choice through
   * the group, such as getCheckedRadioButtonId, which returns -1 when nothing is checked.
   */
  @NonNull
  public final RadioGroup reasonGroup;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentDeleteAccountBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvDescription, @NonNull RadioGroup reasonGroup, @NonNull EditText etComment, @NonNull Button btnDelete, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvDescription = tvDescription;
    this.reasonGroup = reasonGroup;
    this.etComment = etComment;
    this.btnDelete = btnDelete;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses attachToRoot false then addView, so the value passed to bind is always the inflated
   * layout root; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used in place of nested ifs: any null lookup breaks out with id still set to
    // the missing view.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }
      // reasonGroup is checked third, after ivBack and tvDescription, so its absence is reported
      // only if those two were found.
      id = R.id.reasonGroup;
      RadioGroup reasonGroup = rootView.findViewById(id);
      if (reasonGroup == null) {
        break missingId;
      }
      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }
      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The rootView cast is unchecked until here and throws ClassCastException for a
      // non-FrameLayout root.
      return new FragmentDeleteAccountBinding((FrameLayout) rootView, ivBack, tvDescription, reasonGroup, etComment, btnDelete, progressBar);
    }
    // Never reached on success, because the block ends in a return; the thrown
    // NullPointerException carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
