// Generated-shape view binding for R.layout.fragment_login, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Typed holder for the nine required views of fragment_login under a FrameLayout root; instances
 * are created only by bind, which verifies each view before constructing.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etUsername;

  /**
   * etPassword is referenced as a plain EditText; any input type or masking comes from the layout,
   * not from this class.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final Button btnLogin;

  /**
   * The two Buttons after btnLogin are ordinary Buttons; the binding attaches no click listeners
   * to any view, leaving all behavior to the caller.
   */
  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Assigns ten references in one pass; argument order must match the call in bind exactly, since
   * several parameters share a type and a swap would still compile.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etUsername, @NonNull EditText etPassword, @NonNull TextView tvForgotPassword, @NonNull Button btnLogin, @NonNull Button btnGoogle, @NonNull Button btnFacebook, @NonNull TextView tvSignUp, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etUsername = etUsername;
    this.etPassword = etPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.btnLogin = btnLogin;
    this.btnGoogle = btnGoogle;
    this.btnFacebook = btnFacebook;
    this.tvSignUp = tvSignUp;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so it returns the layout's root; addView then attaches it when
   * requested, which needs a non-null parent.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so that the failure path reports the exact view that
    // returned null.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.etUsername;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }
      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }
      // Lookup order follows field order; a layout missing both btnLogin and tvSignUp reports
      // btnLogin, since the block exits at the first null.
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.btnGoogle;
      Button btnGoogle = rootView.findViewById(id);
      if (btnGoogle == null) {
        break missingId;
      }
      id = R.id.btnFacebook;
      Button btnFacebook = rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }
      id = R.id.tvSignUp;
      TextView tvSignUp = rootView.findViewById(id);
      if (tvSignUp == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // All nine views were found; the cast throws ClassCastException if the root view is not a
      // FrameLayout.
      return new FragmentLoginBinding((FrameLayout) rootView, ivBack, etUsername, etPassword, tvForgotPassword, btnLogin, btnGoogle, btnFacebook, tvSignUp, progressBar);
    }
    // getResourceName turns the int id into the package:type/entry form for the message; the
    // exception is unchecked, so callers need no try block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
