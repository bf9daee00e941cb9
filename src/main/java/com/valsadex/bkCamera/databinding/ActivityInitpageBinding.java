/*
 * Binds the activity_initpage layout, whose only referenced view is its RelativeLayout root. bind
 * therefore does no child lookups and only wraps the root after a null check.
 */
package com.valsadex.bkCamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsadex.bkCamera.R;

public final class ActivityInitpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityInitpageBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_initpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitpageBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of per-id lookups here, so a null argument fails at
    // once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with a ClassCastException.
    return new ActivityInitpageBinding((RelativeLayout) rootView);
  }
}
