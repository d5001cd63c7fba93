// Generated-shape view binding for R.layout.bottom_sheet_rider_tip, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Typed references for the rider tip bottom sheet layout: five TextView options, an EditText and a
 * Button under a LinearLayout root. Only bind creates instances.
 */
public final class BottomSheetRiderTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTipOption;

  @NonNull
  public final TextView secondTipOption;

  /**
   * The lookup in bind uses R.id.tip150Option, so the layout must keep that exact id even though
   * this field sits between secondTipOption and fourthTipOption.
   */
  @NonNull
  public final TextView tip150Option;

  @NonNull
  public final TextView fourthTipOption;

  @NonNull
  public final TextView fifthTipOption;

  @NonNull
  public final EditText tipAmountInput;

  @NonNull
  public final Button btnConfirmTip;

  /**
   * The five option TextViews share a type, so their argument positions are the only thing keeping
   * each field bound to the right view.
   */
  private BottomSheetRiderTipBinding(@NonNull LinearLayout rootView, @NonNull TextView firstTipOption, @NonNull TextView secondTipOption, @NonNull TextView tip150Option, @NonNull TextView fourthTipOption, @NonNull TextView fifthTipOption, @NonNull EditText tipAmountInput, @NonNull Button btnConfirmTip) {
    this.rootView = rootView;
    this.firstTipOption = firstTipOption;
    this.secondTipOption = secondTipOption;
    this.tip150Option = tip150Option;
    this.fourthTipOption = fourthTipOption;
    this.fifthTipOption = fifthTipOption;
    this.tipAmountInput = tipAmountInput;
    this.btnConfirmTip = btnConfirmTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and no layout params taken from one.
   */
  @NonNull
  public static BottomSheetRiderTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRiderTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so root is this sheet's LinearLayout and not
    // parent. Attaching, if requested, follows on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_rider_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks seven ids in order. On the first null it leaves the labeled block with id set to that
   * view's id.
   */
  @NonNull
  public static BottomSheetRiderTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstTipOption;
      TextView firstTipOption = rootView.findViewById(id);
      if (firstTipOption == null) {
        break missingId;
      }
      id = R.id.secondTipOption;
      TextView secondTipOption = rootView.findViewById(id);
      if (secondTipOption == null) {
        break missingId;
      }
      id = R.id.tip150Option;
      TextView tip150Option = rootView.findViewById(id);
      if (tip150Option == null) {
        break missingId;
      }
      id = R.id.fourthTipOption;
      TextView fourthTipOption = rootView.findViewById(id);
      if (fourthTipOption == null) {
        break missingId;
      }
      id = R.id.fifthTipOption;
      TextView fifthTipOption = rootView.findViewById(id);
      if (fifthTipOption == null) {
        break missingId;
      }
      id = R.id.tipAmountInput;
      EditText tipAmountInput = rootView.findViewById(id);
      if (tipAmountInput == null) {
        break missingId;
      }
      id = R.id.btnConfirmTip;
      Button btnConfirmTip = rootView.findViewById(id);
      if (btnConfirmTip == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new BottomSheetRiderTipBinding((LinearLayout) rootView, firstTipOption, secondTipOption, tip150Option, fourthTipOption, fifthTipOption, tipAmountInput, btnConfirmTip);
    }
    // getResourceName itself throws Resources.NotFoundException if id does not belong to
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
