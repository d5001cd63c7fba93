// Generated-shape view binding for R.layout.fragment_delete_account_important_note, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Wraps the five required views and FrameLayout root of fragment_delete_account_important_note;
 * fields are final, so a binding always points at the same views it was built with.
 */
public final class FragmentDeleteAccountImportantNoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvNote;

  /**
   * The checkbox is only referenced; any link between its checked state and actionButton is up to
   * the caller, since nothing here registers a listener.
   */
  @NonNull
  public final CheckBox cbConsent;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentDeleteAccountImportantNoteBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvNote, @NonNull CheckBox cbConsent, @NonNull Button actionButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvNote = tvNote;
    this.cbConsent = cbConsent;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is returned detached and
   * without parent-derived LayoutParams.
   */
  @NonNull
  public static FragmentDeleteAccountImportantNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; parent.addView runs only when attachToParent is true and
   * throws if parent is null in that case.
   */
  @NonNull
  public static FragmentDeleteAccountImportantNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_account_important_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountImportantNoteBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the thrown message can name whichever view was absent.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvNote;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }
      id = R.id.cbConsent;
      CheckBox cbConsent = rootView.findViewById(id);
      if (cbConsent == null) {
        break missingId;
      }
      id = R.id.actionButton;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // Five lookups succeeded; rootView is cast to FrameLayout, which throws ClassCastException
      // for a differently typed root.
      return new FragmentDeleteAccountImportantNoteBinding((FrameLayout) rootView, ivBack, tvNote, cbConsent, actionButton, progressBar);
    }
    // For example, a layout lacking cbConsent ends the search after tvNote and reports the name of
    // cbConsent, never reaching actionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
