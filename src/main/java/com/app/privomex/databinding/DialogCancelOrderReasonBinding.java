// Generated-shape view binding for R.layout.dialog_cancel_order_reason, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Typed references for the cancel-order reason dialog layout, with a LinearLayout root and four
 * required children. Instances are created only through bind.
 */
public final class DialogCancelOrderReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final EditText editReason;

  @NonNull
  public final TextView textError;

  @NonNull
  public final Button btnSubmit;

  /**
   * Stores the four views that bind validated; the parameter order mirrors the lookup order.
   */
  private DialogCancelOrderReasonBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup, @NonNull EditText editReason, @NonNull TextView textError, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.editReason = editReason;
    this.textError = textError;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: there is no parent, so the root gets no parent-derived LayoutParams and is
   * not attached.
   */
  @NonNull
  public static DialogCancelOrderReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelOrderReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept non-attaching so bind sees this layout's root rather than parent. A parent given here
    // only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_cancel_order_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks radioGroup, editReason, textError and btnSubmit in that order. The first one missing
   * ends the search and is named in the exception.
   */
  @NonNull
  public static DialogCancelOrderReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }
      id = R.id.editReason;
      EditText editReason = rootView.findViewById(id);
      if (editReason == null) {
        break missingId;
      }
      id = R.id.textError;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogCancelOrderReasonBinding((LinearLayout) rootView, radioGroup, editReason, textError, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required id, not that a null argument
    // was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
