/*
 * Holds typed references to the state dialog's four views. inflate builds the layout and hands its
 * root to bind, which finds close, image, retry and text in that order and then builds the object.
 * The fields are final and set once per inflated tree. When a view is missing, bind throws with
 * the first missing ID in that order instead of returning a partly filled binding.
 */
package com.valsadex.bkCamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.bkCamera.R;

/**
 * Binding for R.layout.dialog_feedback_state: result icon and text, close and retry buttons.
 */
public final class DialogFeedbackStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedbackStateClose;

  @NonNull
  public final ImageView feedbackStateImage;

  @NonNull
  public final TextView feedbackStateRetry;

  @NonNull
  public final TextView feedbackStateText;

  /**
   * Reached only through bind, once all four lookups are non-null.
   */
  private DialogFeedbackStateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedbackStateClose, @NonNull ImageView feedbackStateImage,
      @NonNull TextView feedbackStateRetry, @NonNull TextView feedbackStateText) {
    this.rootView = rootView;
    this.feedbackStateClose = feedbackStateClose;
    this.feedbackStateImage = feedbackStateImage;
    this.feedbackStateRetry = feedbackStateRetry;
    this.feedbackStateText = feedbackStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the inflated LinearLayout itself, so bind gets the right root. Attaching by
    // hand requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_feedback_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackStateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // id is updated before each lookup, so at the break it names the view that failed. For
    // example, a missing retry button leaves id at R.id.feedback_state_retry.
    missingId: {
      id = R.id.feedback_state_close;
      ImageView feedbackStateClose = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStateClose == null) {
        break missingId;
      }

      id = R.id.feedback_state_image;
      ImageView feedbackStateImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStateImage == null) {
        break missingId;
      }

      id = R.id.feedback_state_retry;
      TextView feedbackStateRetry = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStateRetry == null) {
        break missingId;
      }

      id = R.id.feedback_state_text;
      TextView feedbackStateText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStateText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogFeedbackStateBinding((LinearLayout) rootView, feedbackStateClose,
          feedbackStateImage, feedbackStateRetry, feedbackStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
