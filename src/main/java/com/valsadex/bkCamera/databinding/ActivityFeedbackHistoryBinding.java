/*
 * Turns the inflated feedback history screen into typed references. inflate builds the view tree
 * from the layout and hands its root to bind, which finds each child by ID and only then builds
 * the object. The instance holds nothing but final references, so it stays tied to the one view
 * tree it was bound to. A failed lookup ends in an exception naming the missing ID rather than
 * leaving a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.bkCamera.R;

/**
 * Binding for R.layout.activity_feedback_history: the top bar, the history list and the empty view
 * shown in its place.
 */
public final class ActivityFeedbackHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackHistoryEmpty;

  @NonNull
  public final RecyclerView feedbackHistoryList;

  @NonNull
  public final ImageView feedbackHistoryNavBack;

  @NonNull
  public final TextView feedbackHistoryNavTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityFeedbackHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackHistoryEmpty, @NonNull RecyclerView feedbackHistoryList,
      @NonNull ImageView feedbackHistoryNavBack, @NonNull TextView feedbackHistoryNavTitle) {
    this.rootView = rootView;
    this.feedbackHistoryEmpty = feedbackHistoryEmpty;
    this.feedbackHistoryList = feedbackHistoryList;
    this.feedbackHistoryNavBack = feedbackHistoryNavBack;
    this.feedbackHistoryNavTitle = feedbackHistoryNavTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_feedback_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // The labelled block lets each failed lookup jump past the constructor while id still holds
    // the ID that failed. For example, if the list is missing, id is R.id.feedback_history_list
    // when control reaches the throw.
    missingId: {
      id = R.id.feedback_history_empty;
      TextView feedbackHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.feedback_history_list;
      RecyclerView feedbackHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryList == null) {
        break missingId;
      }

      id = R.id.feedback_history_nav_back;
      ImageView feedbackHistoryNavBack = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryNavBack == null) {
        break missingId;
      }

      id = R.id.feedback_history_nav_title;
      TextView feedbackHistoryNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryNavTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityFeedbackHistoryBinding((LinearLayout) rootView, feedbackHistoryEmpty,
          feedbackHistoryList, feedbackHistoryNavBack, feedbackHistoryNavTitle);
    }
    // getResourceName gives the full package:type/entry name for the ID, or throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
