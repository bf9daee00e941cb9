/*
 * Binds the item_feedback_history layout, whose root is a LinearLayout, to typed fields for its
 * seven required children: six text views and one RecyclerView. Callers either inflate the layout
 * through one of the two inflate overloads or hand an existing view to bind. Both routes end in
 * bind, which checks every child before building the instance. The fields are final and assigned
 * once, so a binding keeps pointing at the same views for as long as it is held.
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

public final class ItemFeedbackHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceProductContent;

  @NonNull
  public final TextView deviceProductTitle;

  @NonNull
  public final TextView feedbackContent;

  /**
   * This class only holds the reference; it sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView feedbackImageList;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTime;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ItemFeedbackHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceProductContent, @NonNull TextView deviceProductTitle,
      @NonNull TextView feedbackContent, @NonNull RecyclerView feedbackImageList,
      @NonNull TextView feedbackTitle, @NonNull TextView orderStatus, @NonNull TextView orderTime) {
    this.rootView = rootView;
    this.deviceProductContent = deviceProductContent;
    this.deviceProductTitle = deviceProductTitle;
    this.feedbackContent = feedbackContent;
    this.feedbackImageList = feedbackImageList;
    this.feedbackTitle = feedbackTitle;
    this.orderStatus = orderStatus;
    this.orderTime = orderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ size attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent with attach set to false lets the parent build layout params for the
    // root, while the view is added only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_feedback_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // Children are checked in the order listed, and only the first missing one is reported; for
    // example, if both feedback_title and order_time are absent, the message names feedback_title.
    missingId: {
      id = R.id.device_product_content;
      TextView deviceProductContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceProductContent == null) {
        break missingId;
      }

      id = R.id.device_product_title;
      TextView deviceProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceProductTitle == null) {
        break missingId;
      }

      id = R.id.feedback_content;
      TextView feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_image_list;
      RecyclerView feedbackImageList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImageList == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemFeedbackHistoryBinding((LinearLayout) rootView, deviceProductContent,
          deviceProductTitle, feedbackContent, feedbackImageList, feedbackTitle, orderStatus,
          orderTime);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message; it
    // throws Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
