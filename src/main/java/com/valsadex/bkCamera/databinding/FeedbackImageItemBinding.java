/*
 * Wraps one picked-image tile: its FrameLayout root and the ImageView inside it. inflate builds
 * the layout and passes the root to bind, which looks up the image and either builds the object or
 * throws with the missing ID's name.
 */
package com.valsadex.bkCamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.bkCamera.R;

/**
 * Binding for one picked image of the feedback image list.
 */
public final class FeedbackImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedbackImageItem;

  /**
   * Reached only from bind, once the ImageView lookup is non-null.
   */
  private FeedbackImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feedbackImageItem) {
    this.rootView = rootView;
    this.feedbackImageItem = feedbackImageItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the FrameLayout itself. Attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.feedback_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackImageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // A single lookup means a failure always reports R.id.feedback_image_item.
    missingId: {
      id = R.id.feedback_image_item;
      ImageView feedbackImageItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImageItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new FeedbackImageItemBinding((FrameLayout) rootView, feedbackImageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
