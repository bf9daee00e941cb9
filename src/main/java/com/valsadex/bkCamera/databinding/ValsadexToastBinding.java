/*
 * Wraps the valsadex_toast layout, a FrameLayout holding one image view, so callers reach the icon
 * through a typed field instead of a lookup. inflate inflates the layout, optionally adds it to
 * the parent, then hands it to bind.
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
 * Binding for R.layout.valsadex_toast, which has one required child. An instance exists only when
 * toast_icon is found.
 */
public final class ValsadexToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView toastIcon;

  private ValsadexToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView toastIcon) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValsadexToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the FrameLayout's own layout_ size attributes are not turned into layout
    // params, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValsadexToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the addView below attaches the view, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.valsadex_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValsadexToastBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // Only toast_icon is looked up, so when the throw below runs, id always names that view.
    missingId: {
      id = R.id.toast_icon;
      ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      return new ValsadexToastBinding((FrameLayout) rootView, toastIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
