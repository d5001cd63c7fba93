// Generated-shape view binding for R.layout.fragment_update_profile, written by hand.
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
 * Collects the seven child views of the fragment_update_profile layout under a FrameLayout root:
 * editable name and phone fields, a read-only email text view, an update button and a progress
 * bar. inflate creates the tree and calls bind on its root. bind resolves the views by id in order
 * and calls the private constructor only once all are found. A missing id stops the lookups and
 * throws a NullPointerException that names it.
 */
public final class FragmentUpdateProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  /**
   * A TextView, unlike the three EditText fields, so the layout must provide at least a TextView
   * under this id.
   */
  @NonNull
  public final TextView email;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind constructs this, passing views it has already checked for null.
   */
  private FragmentUpdateProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull EditText firstName, @NonNull EditText lastName, @NonNull TextView email, @NonNull EditText phoneNumber, @NonNull Button btnUpdate, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.phoneNumber = phoneNumber;
    this.btnUpdate = btnUpdate;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to generate LayoutParams for the root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_update_profile, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on null, and id keeps the failing id for the message
    // below.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.firstName;
      // Assigning the generic findViewById result to EditText casts at runtime, so a plain
      // TextView under this id throws ClassCastException rather than being accepted.
      EditText firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }
      id = R.id.lastName;
      EditText lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }
      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }
      id = R.id.phoneNumber;
      EditText phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }
      id = R.id.btnUpdate;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentUpdateProfileBinding((FrameLayout) rootView, ivBack, firstName, lastName, email, phoneNumber, btnUpdate, progressBar);
    }
    // For example, if phoneNumber is missing, the first four lookups succeed, id equals
    // R.id.phoneNumber at the break, and the message shows that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
