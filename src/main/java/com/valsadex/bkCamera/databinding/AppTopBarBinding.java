/*
 * Wraps the top bar's root and its two children in one object. inflate builds the layout and
 * passes its root to bind, which looks up the title first and the back icon second, then stores
 * all three as final fields.
 */
package com.valsadex.bkCamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.bkCamera.R;

/**
 * Binding for the included R.layout.app_top_bar: a back icon on the left and a centred title.
 */
public final class AppTopBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appTopbarCenterText;

  @NonNull
  public final ImageView appTopbarLeftImage;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private AppTopBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView appTopbarCenterText,
      @NonNull ImageView appTopbarLeftImage) {
    this.rootView = rootView;
    this.appTopbarCenterText = appTopbarCenterText;
    this.appTopbarLeftImage = appTopbarLeftImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated RelativeLayout as the value given to bind. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTopBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // If the title is missing, id still holds its ID when the block is left, so the icon is never
    // looked up.
    missingId: {
      id = R.id.app_topbar_center_text;
      TextView appTopbarCenterText = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarCenterText == null) {
        break missingId;
      }

      id = R.id.app_topbar_left_image;
      ImageView appTopbarLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarLeftImage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new AppTopBarBinding((RelativeLayout) rootView, appTopbarCenterText,
          appTopbarLeftImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
