// Generated-shape view binding for R.layout.fragment_order_history_new, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Gives typed access to the fragment_order_history_new layout: a LinearLayout root with seven
 * children, including a list, an empty-state text view and a progress bar. inflate builds the tree
 * and delegates to bind. bind locates each child by id one after another and builds the binding
 * through the private constructor only when none of them is null. Otherwise it throws a
 * NullPointerException naming the first id that was absent. The binding only collects references;
 * it does not change the visibility or content of any view.
 */
public final class FragmentOrderHistoryNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvPast;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up as a TextView. bind only requires that it exists, and nothing here shows or hides it
   * alongside recyclerView.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reachable only from bind, so callers cannot build a binding with null views.
   */
  private FragmentOrderHistoryNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull TextView tvActive, @NonNull TextView tvPast, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.tvActive = tvActive;
    this.tvPast = tvPast;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no LayoutParams from a container in this form, because the parent is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams at this point; attaching is
    // handled separately below.
    View root = inflater.inflate(R.layout.fragment_order_history_new, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryNewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block instead of nested ifs: every null check breaks to the same error path, and
    // id records which lookup failed.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.ivFilter;
      // Assigning the generic findViewById result to an ImageView inserts a runtime cast, so a
      // view of another type under this id throws ClassCastException rather than returning null.
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }
      id = R.id.tvActive;
      TextView tvActive = rootView.findViewById(id);
      if (tvActive == null) {
        break missingId;
      }
      id = R.id.tvPast;
      TextView tvPast = rootView.findViewById(id);
      if (tvPast == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The LinearLayout cast fails with ClassCastException if the layout's root element is of a
      // different type.
      return new FragmentOrderHistoryNewBinding((LinearLayout) rootView, ivBack, ivFilter, tvActive, tvPast, recyclerView, emptyView, progressBar);
    }
    // Runs only after a break. For example, if recyclerView is missing, the four earlier lookups
    // succeed, id equals R.id.recyclerView, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
