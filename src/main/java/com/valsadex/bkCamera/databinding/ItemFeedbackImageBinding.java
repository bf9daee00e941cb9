/*
 * Binds the item_feedback_image layout, a ConstraintLayout holding two image views, to typed
 * fields. The inflate overloads inflate that layout and pass it to bind, which returns a binding
 * only when both views are present and otherwise throws with the missing view's resource name.
 */
package com.valsadex.bkCamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.bkCamera.R;

public final class ItemFeedbackImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemFeedbackImage;

  @NonNull
  public final ImageView itemFeedbackRemove;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private ItemFeedbackImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemFeedbackImage, @NonNull ImageView itemFeedbackRemove) {
    this.rootView = rootView;
    this.itemFeedbackImage = itemFeedbackImage;
    this.itemFeedbackRemove = itemFeedbackRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent; the addView below
    // attaches it only on request, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_feedback_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // There are two lookups; item_feedback_image is checked first, so if both views are missing,
    // the error names item_feedback_image.
    missingId: {
      id = R.id.item_feedback_image;
      ImageView itemFeedbackImage = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackImage == null) {
        break missingId;
      }

      id = R.id.item_feedback_remove;
      ImageView itemFeedbackRemove = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackRemove == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFeedbackImageBinding((ConstraintLayout) rootView, itemFeedbackImage,
          itemFeedbackRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
