// Generated-shape view binding for R.layout.signup_fragment, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Holds typed references to the nine child views of the signup_fragment layout under a FrameLayout
 * root: a back image, six EditText fields for name, email, phone and password entry, a sign-up
 * button and a progress bar. inflate builds the tree and passes its root to bind. bind looks up
 * every view by id in declaration order and calls the private constructor only when all are
 * present, so each public field is non-null. A missing id stops the lookups and throws a
 * NullPointerException naming it.
 */
public final class SignupFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  /**
   * Only the EditText reference is kept; nothing here compares this field with etConfirmPassword.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the sole way to obtain an instance, and it has already rejected null
   * views.
   */
  private SignupFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etEmail, @NonNull EditText etPhone, @NonNull EditText etPassword, @NonNull EditText etConfirmPassword, @NonNull Button btnSignUp, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etPassword = etPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.btnSignUp = btnSignUp;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, which callers add to a screen to show these
    // views.
    return rootView;
  }

  @NonNull
  public static SignupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off; the optional addView below is the only place the root
    // joins parent.
    View root = inflater.inflate(R.layout.signup_fragment, parent, false);
    if (attachToParent) {
      // Reached only for attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    // Because attaching happens first, the root is already in parent if bind then throws for a
    // missing view.
    return bind(root);
  }

  @NonNull
  public static SignupFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labeled block, and id keeps the id that failed.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.etFirstName;
      // Assigning the generic result to EditText adds a runtime cast, so a non-EditText view under
      // this id throws ClassCastException.
      EditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }
      id = R.id.etLastName;
      EditText etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }
      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }
      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }
      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }
      id = R.id.btnSignUp;
      Button btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The FrameLayout cast throws ClassCastException for any other root type, even when all nine
      // children were found.
      return new SignupFragmentBinding((FrameLayout) rootView, ivBack, etFirstName, etLastName, etEmail, etPhone, etPassword, etConfirmPassword, btnSignUp, progressBar);
    }
    // For example, if etConfirmPassword is missing, the six lookups before it succeed, id equals
    // R.id.etConfirmPassword at the break, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
