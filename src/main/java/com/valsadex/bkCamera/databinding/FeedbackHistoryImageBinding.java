/*
 * Binds one image tile. inflate builds the layout and passes its root to bind, which finds the
 * single ImageView and wraps it with the FrameLayout root. If the ImageView is missing, bind
 * throws with its resource name instead of returning.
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
 * Binding for one image tile of a history row.
 */
public final class FeedbackHistoryImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedbackHistoryImageItem;

  /**
   * Called only from bind, after the ImageView has been found.
   */
  private FeedbackHistoryImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feedbackHistoryImageItem) {
    this.rootView = rootView;
    this.feedbackHistoryImageItem = feedbackHistoryImageItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackHistoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackHistoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the FrameLayout root itself. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.feedback_history_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackHistoryImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // There is only one lookup, so a failure always reports R.id.feedback_history_image_item.
    missingId: {
      id = R.id.feedback_history_image_item;
      ImageView feedbackHistoryImageItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryImageItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FeedbackHistoryImageBinding((FrameLayout) rootView, feedbackHistoryImageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
