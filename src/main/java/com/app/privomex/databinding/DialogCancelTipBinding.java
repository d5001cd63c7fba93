// Generated-shape view binding for R.layout.dialog_cancel_tip, written by hand.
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
 * Typed references for the cancel-tip dialog layout under a FrameLayout root. bind guarantees that
 * all six children exist before any instance is made.
 */
public final class DialogCancelTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivClose;

  /**
   * The binding exposes only the RecyclerView itself; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Assigns the validated views as given; no view is looked up or modified here.
   */
  private DialogCancelTipBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivClose, @NonNull RecyclerView rvReasons, @NonNull EditText editComment, @NonNull Button btnSubmit, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.rvReasons = rvReasons;
    this.editComment = editComment;
    this.btnSubmit = btnSubmit;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static DialogCancelTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so root is this layout's FrameLayout. When a parent is given, only its
    // LayoutParams type is used.
    View root = inflater.inflate(R.layout.dialog_cancel_tip, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views from tvTitle through progressBar in order and stops at the first id with no
   * view. The views after it are never searched, so one bind call reports at most one missing id.
   */
  @NonNull
  public static DialogCancelTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.rvReasons;
      RecyclerView rvReasons = rootView.findViewById(id);
      if (rvReasons == null) {
        break missingId;
      }
      id = R.id.editComment;
      EditText editComment = rootView.findViewById(id);
      if (editComment == null) {
        break missingId;
      }
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      return new DialogCancelTipBinding((FrameLayout) rootView, tvTitle, ivClose, rvReasons, editComment, btnSubmit, progressBar);
    }
    // id still holds the failing lookup's id, because every break leaves the block right after
    // that assignment and lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
