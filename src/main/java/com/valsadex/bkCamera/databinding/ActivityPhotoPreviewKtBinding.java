/*
 * Binds the photo preview screen's views to typed fields. inflate builds the tree from the layout
 * and passes its root to bind, which looks up seven children in a fixed order and builds the
 * object only if all are found. The instance holds nothing but final references into that one
 * tree, so each inflated view needs its own binding. When a child is absent, bind throws a
 * NullPointerException naming the first missing ID in lookup order, so a layout missing both the
 * bottom bar and the pager reports only the bottom bar.
 */
package com.valsadex.bkCamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valsadex.bkCamera.R;

/**
 * Binding for R.layout.activity_photo_preview_kt: the pager with the top bar (back and "n/m"
 * title) and the bottom bar (share and delete) over it. Every field is non-null once an instance
 * exists.
 */
public final class ActivityPhotoPreviewKtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout photoBottom;

  @NonNull
  public final ImageView photoDelete;

  @NonNull
  public final RelativeLayout photoNav;

  @NonNull
  public final ImageView photoNavBack;

  @NonNull
  public final TextView photoNavTitle;

  @NonNull
  public final ViewPager photoPager;

  @NonNull
  public final ImageView photoShare;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private ActivityPhotoPreviewKtBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout photoBottom, @NonNull ImageView photoDelete,
      @NonNull RelativeLayout photoNav, @NonNull ImageView photoNavBack,
      @NonNull TextView photoNavTitle, @NonNull ViewPager photoPager,
      @NonNull ImageView photoShare) {
    this.rootView = rootView;
    this.photoBottom = photoBottom;
    this.photoDelete = photoDelete;
    this.photoNav = photoNav;
    this.photoNavBack = photoNavBack;
    this.photoNavTitle = photoNavTitle;
    this.photoPager = photoPager;
    this.photoShare = photoShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewKtBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root that has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the RelativeLayout root as the value handed to bind. A true attachToParent with
    // a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_photo_preview_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewKtBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // Checks run in the order the fields are listed, so the reported ID is the first missing one
    // in that order. For example, with photo_nav_title absent, id holds R.id.photo_nav_title at
    // the break, and the four views before it have been found.
    missingId: {
      id = R.id.photo_bottom;
      LinearLayout photoBottom = ViewBindings.findChildViewById(rootView, id);
      if (photoBottom == null) {
        break missingId;
      }

      id = R.id.photo_delete;
      ImageView photoDelete = ViewBindings.findChildViewById(rootView, id);
      if (photoDelete == null) {
        break missingId;
      }

      id = R.id.photo_nav;
      RelativeLayout photoNav = ViewBindings.findChildViewById(rootView, id);
      if (photoNav == null) {
        break missingId;
      }

      id = R.id.photo_nav_back;
      ImageView photoNavBack = ViewBindings.findChildViewById(rootView, id);
      if (photoNavBack == null) {
        break missingId;
      }

      id = R.id.photo_nav_title;
      TextView photoNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoNavTitle == null) {
        break missingId;
      }

      id = R.id.photo_pager;
      ViewPager photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      id = R.id.photo_share;
      ImageView photoShare = ViewBindings.findChildViewById(rootView, id);
      if (photoShare == null) {
        break missingId;
      }

      // This cast throws a ClassCastException when the root is not a RelativeLayout.
      return new ActivityPhotoPreviewKtBinding((RelativeLayout) rootView, photoBottom, photoDelete,
          photoNav, photoNavBack, photoNavTitle, photoPager, photoShare);
    }
    // Resources.getResourceName throws NotFoundException for an ID without a name, and that
    // exception would then surface in place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
