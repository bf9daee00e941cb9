/*
 * Gives the picker dialog's three choice rows as typed fields. inflate builds
 * R.layout.dialog_feedback_picker and passes its root to bind, which finds the file, photo and
 * take rows in that order. All fields are final and set once, so a binding stays tied to the tree
 * it was made from. A missing row stops the lookups and throws with that row's resource name.
 */
package com.valsadex.bkCamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.bkCamera.R;

/**
 * Binding for R.layout.dialog_feedback_picker: the three sources a picture can come from.
 */
public final class DialogFeedbackPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackPickerFile;

  @NonNull
  public final TextView feedbackPickerPhoto;

  @NonNull
  public final TextView feedbackPickerTake;

  /**
   * Private, so instances come only from bind, with every argument already checked for null.
   */
  private DialogFeedbackPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackPickerFile, @NonNull TextView feedbackPickerPhoto,
      @NonNull TextView feedbackPickerTake) {
    this.rootView = rootView;
    this.feedbackPickerFile = feedbackPickerFile;
    this.feedbackPickerPhoto = feedbackPickerPhoto;
    this.feedbackPickerTake = feedbackPickerTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent to size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's LinearLayout itself. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_feedback_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // Breaking out of the block skips the constructor. For example, a missing take row leaves id
    // at R.id.feedback_picker_take after the file and photo rows were found.
    missingId: {
      id = R.id.feedback_picker_file;
      TextView feedbackPickerFile = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPickerFile == null) {
        break missingId;
      }

      id = R.id.feedback_picker_photo;
      TextView feedbackPickerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPickerPhoto == null) {
        break missingId;
      }

      id = R.id.feedback_picker_take;
      TextView feedbackPickerTake = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPickerTake == null) {
        break missingId;
      }

      return new DialogFeedbackPickerBinding((LinearLayout) rootView, feedbackPickerFile,
          feedbackPickerPhoto, feedbackPickerTake);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no name, so that exception
    // would surface instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
