/*
 * Turns one inflated history row into typed fields. inflate builds R.layout.feedback_history_item
 * and passes its root to bind, which looks up eight children in the order the fields are declared.
 * The binding is built only when all eight are present. The object keeps final references into
 * that one row, so a row view and its binding belong together. The image list is a nested
 * RecyclerView, and the reply group, its title and its text are separate required fields. A
 * missing child makes bind throw a NullPointerException carrying the first missing ID in lookup
 * order.
 */
package com.valsadex.bkCamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.bkCamera.R;

/**
 * Binding for one R.layout.feedback_history_item row: time, type, text, images and either the
 * status or the reply group.
 */
public final class FeedbackHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackHistoryContent;

  @NonNull
  public final RecyclerView feedbackHistoryImage;

  @NonNull
  public final TextView feedbackHistoryReplay;

  @NonNull
  public final TextView feedbackHistoryReplayTitle;

  @NonNull
  public final LinearLayout feedbackHistoryReplayVg;

  @NonNull
  public final TextView feedbackHistoryStatus;

  @NonNull
  public final TextView feedbackHistoryTime;

  @NonNull
  public final TextView feedbackHistoryTypeContent;

  /**
   * Private, so the only way to get an instance is bind, which has checked all eight arguments for
   * null.
   */
  private FeedbackHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackHistoryContent, @NonNull RecyclerView feedbackHistoryImage,
      @NonNull TextView feedbackHistoryReplay, @NonNull TextView feedbackHistoryReplayTitle,
      @NonNull LinearLayout feedbackHistoryReplayVg, @NonNull TextView feedbackHistoryStatus,
      @NonNull TextView feedbackHistoryTime, @NonNull TextView feedbackHistoryTypeContent) {
    this.rootView = rootView;
    this.feedbackHistoryContent = feedbackHistoryContent;
    this.feedbackHistoryImage = feedbackHistoryImage;
    this.feedbackHistoryReplay = feedbackHistoryReplay;
    this.feedbackHistoryReplayTitle = feedbackHistoryReplayTitle;
    this.feedbackHistoryReplayVg = feedbackHistoryReplayVg;
    this.feedbackHistoryStatus = feedbackHistoryStatus;
    this.feedbackHistoryTime = feedbackHistoryTime;
    this.feedbackHistoryTypeContent = feedbackHistoryTypeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the row's LinearLayout itself. With attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.feedback_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackHistoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // The block runs the lookups top to bottom. For example, if both the status and time views are
    // missing, id is R.id.feedback_history_status when the break happens, so only the status is
    // reported.
    missingId: {
      id = R.id.feedback_history_content;
      TextView feedbackHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryContent == null) {
        break missingId;
      }

      id = R.id.feedback_history_image;
      // The generic lookup is cast to the declared type, so a view of another class carrying this
      // ID would fail with ClassCastException rather than reach the null check.
      RecyclerView feedbackHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryImage == null) {
        break missingId;
      }

      id = R.id.feedback_history_replay;
      TextView feedbackHistoryReplay = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryReplay == null) {
        break missingId;
      }

      id = R.id.feedback_history_replay_title;
      TextView feedbackHistoryReplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryReplayTitle == null) {
        break missingId;
      }

      id = R.id.feedback_history_replay_vg;
      LinearLayout feedbackHistoryReplayVg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryReplayVg == null) {
        break missingId;
      }

      id = R.id.feedback_history_status;
      TextView feedbackHistoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryStatus == null) {
        break missingId;
      }

      id = R.id.feedback_history_time;
      TextView feedbackHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryTime == null) {
        break missingId;
      }

      id = R.id.feedback_history_type_content;
      TextView feedbackHistoryTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryTypeContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new FeedbackHistoryItemBinding((LinearLayout) rootView, feedbackHistoryContent,
          feedbackHistoryImage, feedbackHistoryReplay, feedbackHistoryReplayTitle,
          feedbackHistoryReplayVg, feedbackHistoryStatus, feedbackHistoryTime,
          feedbackHistoryTypeContent);
    }
    // getResourceName throws Resources.NotFoundException for an ID without a name, and that
    // exception would surface instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
