// Generated-shape view binding for R.layout.activity_restaurant_detail_new, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds typed references to the restaurant detail layout's views so callers read fields instead of
 * calling findViewById. The constructor is private, so instances come only from bind, either
 * directly or through an inflate overload.
 */
public final class ActivityRestaurantDetailNewBinding implements ViewBinding {
  /**
   * This is the same object bind received, narrowed to CoordinatorLayout by the cast there and
   * returned unchanged by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and non-null once the object exists, because bind throws before
   * constructing if any of these views is absent.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView vendorName;

  @NonNull
  public final TextView vendorTiming;

  @NonNull
  public final ImageView favouriteButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final LinearLayout stickyHeader;

  @NonNull
  public final LinearLayout subMenuLayout;

  @NonNull
  public final RecyclerView subMenuList;

  @NonNull
  public final TextView vendorInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView foodList;

  /**
   * Argument order must match the call in bind. Many parameters share a type, so swapping
   * vendorName and vendorTiming, for example, would still compile and would silently bind the
   * wrong views.
   */
  private ActivityRestaurantDetailNewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout toolbar, @NonNull TextView toolbarTitle, @NonNull LinearLayout headerLayout, @NonNull TextView vendorName, @NonNull TextView vendorTiming, @NonNull ImageView favouriteButton, @NonNull ImageButton backButton, @NonNull RecyclerView bannerList, @NonNull LinearLayout stickyHeader, @NonNull LinearLayout subMenuLayout, @NonNull RecyclerView subMenuList, @NonNull TextView vendorInfo, @NonNull ProgressBar progressBar, @NonNull RecyclerView foodList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.headerLayout = headerLayout;
    this.vendorName = vendorName;
    this.vendorTiming = vendorTiming;
    this.favouriteButton = favouriteButton;
    this.backButton = backButton;
    this.bannerList = bannerList;
    this.stickyHeader = stickyHeader;
    this.subMenuLayout = subMenuLayout;
    this.subMenuList = subMenuList;
    this.vendorInfo = vendorInfo;
    this.progressBar = progressBar;
    this.foodList = foodList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityRestaurantDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. If it were, it would return parent rather than the
    // layout root, and bind must receive the root. When a parent is given, it only decides which
    // LayoutParams the root gets.
    View root = inflater.inflate(R.layout.activity_restaurant_detail_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of rootView in a fixed order and stops at the first absent one.
   * findViewById also matches rootView itself, and a view with a matching id but another class
   * fails with ClassCastException on assignment.
   */
  @NonNull
  public static ActivityRestaurantDetailNewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block, and id still holds the id just tried, so the
    // code after the block always names the view that was missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }
      id = R.id.headerLayout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.vendorName;
      TextView vendorName = rootView.findViewById(id);
      if (vendorName == null) {
        break missingId;
      }
      id = R.id.vendorTiming;
      TextView vendorTiming = rootView.findViewById(id);
      if (vendorTiming == null) {
        break missingId;
      }
      id = R.id.favouriteButton;
      ImageView favouriteButton = rootView.findViewById(id);
      if (favouriteButton == null) {
        break missingId;
      }
      id = R.id.backButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.bannerList;
      RecyclerView bannerList = rootView.findViewById(id);
      if (bannerList == null) {
        break missingId;
      }
      id = R.id.stickyHeader;
      LinearLayout stickyHeader = rootView.findViewById(id);
      if (stickyHeader == null) {
        break missingId;
      }
      id = R.id.subMenuLayout;
      LinearLayout subMenuLayout = rootView.findViewById(id);
      if (subMenuLayout == null) {
        break missingId;
      }
      id = R.id.subMenuList;
      RecyclerView subMenuList = rootView.findViewById(id);
      if (subMenuList == null) {
        break missingId;
      }
      id = R.id.vendorInfo;
      TextView vendorInfo = rootView.findViewById(id);
      if (vendorInfo == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.foodList;
      RecyclerView foodList = rootView.findViewById(id);
      if (foodList == null) {
        break missingId;
      }
      // Reached only when all fifteen lookups succeeded. A root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new ActivityRestaurantDetailNewBinding((CoordinatorLayout) rootView, appBarLayout, toolbar, toolbarTitle, headerLayout, vendorName, vendorTiming, favouriteButton, backButton, bannerList, stickyHeader, subMenuLayout, subMenuList, vendorInfo, progressBar, foodList);
    }
    // getResourceName yields the full package:type/entry name, so a missing foodList is reported
    // with a name ending in id/foodList. An id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
