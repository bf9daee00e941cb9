/*
 * Binds one type row's LinearLayout root, icon and title. inflate builds
 * R.layout.feedback_type_item and passes its root to bind, which looks up the icon first and the
 * title second. The fields are final references into that one row. If either child is missing,
 * bind throws a NullPointerException naming the first one not found.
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
 * Binding for one feedback type row: its icon and title, both following the row's selected state.
 */
public final class FeedbackTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedbackItemIcon;

  @NonNull
  public final TextView feedbackItemTitle;

  /**
   * Private, so rows are bound only through bind, with both children already checked for null.
   */
  private FeedbackTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedbackItemIcon, @NonNull TextView feedbackItemTitle) {
    this.rootView = rootView;
    this.feedbackItemIcon = feedbackItemIcon;
    this.feedbackItemTitle = feedbackItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the row's LinearLayout itself for bind. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.feedback_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackTypeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // A missing icon breaks out before the title is searched, so only R.id.feedback_item_icon is
    // reported even if both are absent.
    missingId: {
      id = R.id.feedback_item_icon;
      ImageView feedbackItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItemIcon == null) {
        break missingId;
      }

      id = R.id.feedback_item_title;
      TextView feedbackItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItemTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new FeedbackTypeItemBinding((LinearLayout) rootView, feedbackItemIcon,
          feedbackItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
