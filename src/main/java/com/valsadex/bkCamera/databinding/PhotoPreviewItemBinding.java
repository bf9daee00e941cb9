package com.valsadex.bkCamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsadex.bkCamera.R;

/**
 * Binding for R.layout.photo_preview_item, whose root is the page's ImageView and which has no
 * children to look up.
 */
public final class PhotoPreviewItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private PhotoPreviewItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated ImageView as the value passed to bind. Attaching is done by hand,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreviewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView fails this cast with a ClassCastException.
    return new PhotoPreviewItemBinding((ImageView) rootView);
  }
}
