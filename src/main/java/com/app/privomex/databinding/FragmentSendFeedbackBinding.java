// Generated-shape view binding for R.layout.fragment_send_feedback, written by hand.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Wraps the fragment_send_feedback layout, whose root is a FrameLayout holding eight children:
 * order and question text, a rating bar, a comment field, an image list, a send button and a
 * progress bar. inflate produces the view tree and passes its root to bind. bind resolves each
 * child by id in a fixed sequence and constructs the binding only when all are present, so no
 * public field is ever null. When one is missing, a NullPointerException reports its resource name
 * and the later lookups are skipped.
 */
public final class FragmentSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvQuestions;

  /**
   * Typed as RatingBar, so the lookup in bind needs a RatingBar or subclass under this id, or
   * assigning the result throws ClassCastException.
   */
  @NonNull
  public final RatingBar ratingBar;

  /**
   * Typed as EditText, so the view found under this id must be an EditText or a subclass.
   */
  @NonNull
  public final EditText editComment;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; instances exist only through bind, which guarantees each argument is non-null.
   */
  private FragmentSendFeedbackBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvOrder, @NonNull TextView tvQuestions, @NonNull RatingBar ratingBar, @NonNull EditText editComment, @NonNull RecyclerView rvImages, @NonNull Button btnSend, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvOrder = tvOrder;
    this.tvQuestions = tvQuestions;
    this.ratingBar = ratingBar;
    this.editComment = editComment;
    this.rvImages = rvImages;
    this.btnSend = btnSend;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root bind was given, so adding it to a container displays the views these fields
    // refer to.
    return rootView;
  }

  @NonNull
  public static FragmentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root receives no container LayoutParams from
    // this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation itself; the explicit addView below does that
    // when asked.
    View root = inflater.inflate(R.layout.fragment_send_feedback, parent, false);
    if (attachToParent) {
      // Reached only for attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    // Because attaching happens first, a missing view leaves the root already added to parent when
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentSendFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks to the code after this block, with id set to the id just searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvOrder;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }
      id = R.id.tvQuestions;
      TextView tvQuestions = rootView.findViewById(id);
      if (tvQuestions == null) {
        break missingId;
      }
      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.editComment;
      EditText editComment = rootView.findViewById(id);
      if (editComment == null) {
        break missingId;
      }
      id = R.id.rvImages;
      RecyclerView rvImages = rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }
      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The FrameLayout cast throws ClassCastException if the root is some other view type, even
      // when all eight children were found.
      return new FragmentSendFeedbackBinding((FrameLayout) rootView, ivBack, tvOrder, tvQuestions, ratingBar, editComment, rvImages, btnSend, progressBar);
    }
    // For example, if editComment is absent, the lookups for ivBack through ratingBar succeed, and
    // the break leaves id equal to R.id.editComment, whose name is then put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
