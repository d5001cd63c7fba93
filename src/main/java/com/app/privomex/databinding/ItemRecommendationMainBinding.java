// Generated-shape view binding for R.layout.item_recommendation_main, written by hand.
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

/**
 * Binds the item_recommendation_main layout: a title text view and a RecyclerView under a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind requires both ids and
 * throws a NullPointerException naming the first one it cannot find.
 */
public final class ItemRecommendationMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the reference is kept; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvItems;

  /**
   * Private, so every instance comes from bind with both views present.
   */
  private ItemRecommendationMainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendationMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; the branch below adds it when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_recommendation_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendationMainBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, the first null breaks here with id set to whichever of tvTitle or rvItems
    // was not found.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.rvItems;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }
      // The root must be a LinearLayout, otherwise ClassCastException is thrown.
      return new ItemRecommendationMainBinding((LinearLayout) rootView, tvTitle, rvItems);
    }
    // id still holds the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
