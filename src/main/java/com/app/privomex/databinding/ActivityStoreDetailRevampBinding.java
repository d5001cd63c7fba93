// Generated-shape view binding for R.layout.activity_store_detail_revamp, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.app.foodmandu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed view references for the store detail layout, including a tab strip, a banner pager and a
 * cart bar. Instances are built only by bind, which first proves that each view exists.
 */
public final class ActivityStoreDetailRevampBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * TabLayout and AppBarLayout come from the Material Components library, so the layout must
   * declare those classes or subclasses of them, or the typed lookups in bind throw
   * ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout deliveringInfoLayout;

  @NonNull
  public final TextView deliveringInfoView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeReviews;

  @NonNull
  public final TextView storeHours;

  @NonNull
  public final ViewPager2 bannerPager;

  /**
   * Only the container itself is bound; any content placed into it later is not reachable through
   * this class.
   */
  @NonNull
  public final FrameLayout storeMenuContainer;

  @NonNull
  public final LinearLayout cartBar;

  @NonNull
  public final TextView cartCount;

  /**
   * cartProgress and progressBar are looked up under different ids, so they are separate views
   * that can be shown or hidden independently.
   */
  @NonNull
  public final ProgressBar cartProgress;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Keeps the views exactly as bind passed them. Several parameters share a type (five TextViews,
   * two ImageButtons, two ProgressBars, two LinearLayouts), so an ordering mistake would still
   * compile.
   */
  private ActivityStoreDetailRevampBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull TabLayout tabLayout, @NonNull LinearLayout deliveringInfoLayout, @NonNull TextView deliveringInfoView, @NonNull ImageButton backButton, @NonNull ImageButton searchButton, @NonNull TextView storeName, @NonNull TextView storeReviews, @NonNull TextView storeHours, @NonNull ViewPager2 bannerPager, @NonNull FrameLayout storeMenuContainer, @NonNull LinearLayout cartBar, @NonNull TextView cartCount, @NonNull ProgressBar cartProgress, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.deliveringInfoLayout = deliveringInfoLayout;
    this.deliveringInfoView = deliveringInfoView;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.storeName = storeName;
    this.storeReviews = storeReviews;
    this.storeHours = storeHours;
    this.bannerPager = bannerPager;
    this.storeMenuContainer = storeMenuContainer;
    this.cartBar = cartBar;
    this.cartCount = cartCount;
    this.cartProgress = cartProgress;
    this.progressBar = progressBar;
  }

  /**
   * Returns the root given to bind, which is the CoordinatorLayout that inflate produced or that
   * the caller supplied.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching; the caller then has to place
   * getRoot() into a window or container.
   */
  @NonNull
  public static ActivityStoreDetailRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach here is required. Otherwise the inflater would hand back parent,
    // and bind would search from parent and try to cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_store_detail_revamp, parent, false);
    // Attaching happens only after inflation. A null parent combined with attachToParent true
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the fifteen views in declaration order and stops at the first one that is absent. A
   * lookup that finds a view of a different class throws ClassCastException instead of reporting a
   * missing id.
   */
  @NonNull
  public static ActivityStoreDetailRevampBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and can be turned into a
    // readable name afterwards.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.deliveringInfoLayout;
      LinearLayout deliveringInfoLayout = rootView.findViewById(id);
      if (deliveringInfoLayout == null) {
        break missingId;
      }
      id = R.id.deliveringInfoView;
      TextView deliveringInfoView = rootView.findViewById(id);
      if (deliveringInfoView == null) {
        break missingId;
      }
      id = R.id.backButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.searchButton;
      ImageButton searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.storeName;
      TextView storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }
      id = R.id.storeReviews;
      TextView storeReviews = rootView.findViewById(id);
      if (storeReviews == null) {
        break missingId;
      }
      id = R.id.storeHours;
      TextView storeHours = rootView.findViewById(id);
      if (storeHours == null) {
        break missingId;
      }
      id = R.id.bannerPager;
      ViewPager2 bannerPager = rootView.findViewById(id);
      if (bannerPager == null) {
        break missingId;
      }
      id = R.id.storeMenuContainer;
      FrameLayout storeMenuContainer = rootView.findViewById(id);
      if (storeMenuContainer == null) {
        break missingId;
      }
      id = R.id.cartBar;
      LinearLayout cartBar = rootView.findViewById(id);
      if (cartBar == null) {
        break missingId;
      }
      id = R.id.cartCount;
      TextView cartCount = rootView.findViewById(id);
      if (cartCount == null) {
        break missingId;
      }
      id = R.id.cartProgress;
      ProgressBar cartProgress = rootView.findViewById(id);
      if (cartProgress == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // All lookups passed; the cast requires the layout root to be a CoordinatorLayout.
      return new ActivityStoreDetailRevampBinding((CoordinatorLayout) rootView, appBarLayout, tabLayout, deliveringInfoLayout, deliveringInfoView, backButton, searchButton, storeName, storeReviews, storeHours, bannerPager, storeMenuContainer, cartBar, cartCount, cartProgress, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if cartBar is absent but the views before it exist, id holds R.id.cartBar and
    // the message names cartBar. The views after it, cartCount onward, are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
