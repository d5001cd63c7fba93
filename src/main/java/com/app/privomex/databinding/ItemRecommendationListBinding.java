// Generated-shape view binding for R.layout.item_recommendation_list, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Binds the four child views of the item_recommendation_list layout, an image and three text views
 * under a LinearLayout root. inflate creates the item view and forwards its root to bind. bind
 * finds each child by id in turn and builds the binding through the private constructor only when
 * all four exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
public final class ItemRecommendationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView, so any ImageView subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final ImageView roundedImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  /**
   * Private; bind is the only caller, and it has already checked every argument for null.
   */
  private ItemRecommendationListBinding(@NonNull LinearLayout rootView, @NonNull ImageView roundedImage, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle1, @NonNull TextView tvSubTitle2) {
    this.rootView = rootView;
    this.roundedImage = roundedImage;
    this.tvTitle = tvTitle;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout size attributes get no container LayoutParams
    // from this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving a parent with attachToParent false lets that parent shape the root's LayoutParams
    // without adding the root to it.
    View root = inflater.inflate(R.layout.item_recommendation_list, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendationListBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup, with id left at that lookup's id.
    missingId: {
      id = R.id.roundedImage;
      ImageView roundedImage = rootView.findViewById(id);
      if (roundedImage == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvSubTitle1;
      TextView tvSubTitle1 = rootView.findViewById(id);
      if (tvSubTitle1 == null) {
        break missingId;
      }
      id = R.id.tvSubTitle2;
      TextView tvSubTitle2 = rootView.findViewById(id);
      if (tvSubTitle2 == null) {
        break missingId;
      }
      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemRecommendationListBinding((LinearLayout) rootView, roundedImage, tvTitle, tvSubTitle1, tvSubTitle2);
    }
    // For example, if tvSubTitle2 is missing, the first three lookups succeed and the message
    // names R.id.tvSubTitle2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
