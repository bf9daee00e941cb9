/*
 * Wraps the add tile's FrameLayout root and its one ImageView. inflate builds the layout and hands
 * the root to bind, which either finds the image and builds the object or throws naming the
 * missing ID.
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
 * Binding for the add tile of the feedback image list.
 */
public final class FeedbackImageAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedbackImageAdd;

  /**
   * Only bind calls this, after a non-null lookup.
   */
  private FeedbackImageAddBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feedbackImageAdd) {
    this.rootView = rootView;
    this.feedbackImageAdd = feedbackImageAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the FrameLayout as the value that gets bound. A true attachToParent with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.feedback_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackImageAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // There is only one lookup, so any failure reports R.id.feedback_image_add.
    missingId: {
      id = R.id.feedback_image_add;
      ImageView feedbackImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImageAdd == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new FeedbackImageAddBinding((FrameLayout) rootView, feedbackImageAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
