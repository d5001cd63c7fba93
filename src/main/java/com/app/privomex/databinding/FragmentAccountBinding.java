// Generated-shape view binding for R.layout.fragment_account, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Keeps one final reference to each required view of the account layout so callers use fields
 * instead of repeated findViewById calls; the constructor is private, so instances come only from
 * bind, either directly or through inflate.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Root of the tree handed to bind, typed as FrameLayout because bind casts to it; kept private
   * and reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * guestLayout and userLayout are both looked up unconditionally, so the layout must contain both
   * containers for any binding to succeed.
   */
  @NonNull
  public final LinearLayout guestLayout;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only stores the arguments; bind has already rejected every null, so each field here is
   * non-null for the life of the object.
   */
  private FragmentAccountBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout guestLayout, @NonNull Button btnLogin, @NonNull LinearLayout userLayout, @NonNull TextView tvName, @NonNull TextView tvEmail, @NonNull TextView tvPhone, @NonNull TextView tvEditProfile, @NonNull TextView tvChangePassword, @NonNull TextView tvDeleteAccount, @NonNull TextView tvLogout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.guestLayout = guestLayout;
    this.btnLogin = btnLogin;
    this.userLayout = userLayout;
    this.tvName = tvName;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvEditProfile = tvEditProfile;
    this.tvChangePassword = tvChangePassword;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvLogout = tvLogout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from and are not applied; the caller supplies params when adding the view.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so that the inflater returns the inflated root rather than the
   * parent, which bind needs; attaching is then done by addView. When attachToParent is true,
   * parent must not be null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before calling findViewById, so when a check breaks out of
    // the block this variable still names the view that was missing.
    int id;
    // Views are checked in field order and the first absent one ends the search; if both
    // guestLayout and btnLogin were missing, only guestLayout would be reported.
    missingId: {
      id = R.id.guestLayout;
      LinearLayout guestLayout = rootView.findViewById(id);
      if (guestLayout == null) {
        break missingId;
      }
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.userLayout;
      LinearLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }
      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }
      id = R.id.tvEditProfile;
      TextView tvEditProfile = rootView.findViewById(id);
      if (tvEditProfile == null) {
        break missingId;
      }
      id = R.id.tvChangePassword;
      TextView tvChangePassword = rootView.findViewById(id);
      if (tvChangePassword == null) {
        break missingId;
      }
      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = rootView.findViewById(id);
      if (tvDeleteAccount == null) {
        break missingId;
      }
      id = R.id.tvLogout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentAccountBinding((FrameLayout) rootView, guestLayout, btnLogin, userLayout, tvName, tvEmail, tvPhone, tvEditProfile, tvChangePassword, tvDeleteAccount, tvLogout, progressBar);
    }
    // getResourceName gives the package:type/entry form, so a missing tvLogout yields a message
    // ending in id/tvLogout; throwing here means a caller never gets a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
