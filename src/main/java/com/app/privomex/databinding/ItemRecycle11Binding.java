// Generated-shape view binding for R.layout.item_recycle_11, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the six child views of the item_recycle_11 layout under a LinearLayout root: a divider, a
 * RoundedImageView logo, a nested RecyclerView and three text views. inflate produces the tree and
 * hands its root to bind. bind finds the views by id in a fixed order and creates the binding
 * through the private constructor only when all six are found. A missing id makes bind throw a
 * NullPointerException naming it.
 */
public final class ItemRecycle11Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Needs a RoundedImageView from the roundedimageview library under this id; a plain ImageView
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final RoundedImageView logoRoundedImage;

  @NonNull
  public final RecyclerView sliderRecycler;

  @NonNull
  public final TextView subtitle1Text;

  @NonNull
  public final TextView subtitle2Text;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after confirming that all six views exist.
   */
  private ItemRecycle11Binding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull RoundedImageView logoRoundedImage, @NonNull RecyclerView sliderRecycler, @NonNull TextView subtitle1Text, @NonNull TextView subtitle2Text, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.logoRoundedImage = logoRoundedImage;
    this.sliderRecycler = sliderRecycler;
    this.subtitle1Text = subtitle1Text;
    this.subtitle2Text = subtitle2Text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycle11Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycle11Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit step below, so LayoutInflater is always told not to
    // attach.
    View root = inflater.inflate(R.layout.item_recycle_11, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycle11Binding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks to the error path after this block, leaving id at the failed lookup.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.logoRoundedImage;
      RoundedImageView logoRoundedImage = rootView.findViewById(id);
      if (logoRoundedImage == null) {
        break missingId;
      }
      id = R.id.sliderRecycler;
      RecyclerView sliderRecycler = rootView.findViewById(id);
      if (sliderRecycler == null) {
        break missingId;
      }
      id = R.id.subtitle1Text;
      TextView subtitle1Text = rootView.findViewById(id);
      if (subtitle1Text == null) {
        break missingId;
      }
      id = R.id.subtitle2Text;
      TextView subtitle2Text = rootView.findViewById(id);
      if (subtitle2Text == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      // The cast to LinearLayout throws ClassCastException if the root has another type.
      return new ItemRecycle11Binding((LinearLayout) rootView, divider, logoRoundedImage, sliderRecycler, subtitle1Text, subtitle2Text, titleText);
    }
    // For example, if sliderRecycler is missing, divider and logoRoundedImage are found first, and
    // the message names R.id.sliderRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
