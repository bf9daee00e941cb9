/*
 * Binds the guide_userplay layout, whose root is a RelativeLayout, to typed fields for its six
 * required children: four text views, a linear layout and an image view. Both inflate overloads
 * end in bind. bind looks up each child by ID and only then calls the private constructor, so a
 * returned binding always has every field set. If any child is missing, bind throws instead of
 * returning a partial binding.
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

import com.valsadex.bkCamera.R;

public final class GuideUserplayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the root to add to a window or
   * parent without reassigning it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guideUsplayNext;

  @NonNull
  public final TextView guideUsplayNotice;

  @NonNull
  public final TextView guideUsplaySkip;

  @NonNull
  public final LinearLayout homepageUserLl;

  @NonNull
  public final ImageView ivUserPlay;

  @NonNull
  public final TextView tvUserPlay;

  /**
   * Private, so bind is the only way to build an instance; it only stores views that bind has
   * already found.
   */
  private GuideUserplayBinding(@NonNull RelativeLayout rootView, @NonNull TextView guideUsplayNext,
      @NonNull TextView guideUsplayNotice, @NonNull TextView guideUsplaySkip,
      @NonNull LinearLayout homepageUserLl, @NonNull ImageView ivUserPlay,
      @NonNull TextView tvUserPlay) {
    this.rootView = rootView;
    this.guideUsplayNext = guideUsplayNext;
    this.guideUsplayNotice = guideUsplayNotice;
    this.guideUsplaySkip = guideUsplaySkip;
    this.homepageUserLl = homepageUserLl;
    this.ivUserPlay = ivUserPlay;
    this.tvUserPlay = tvUserPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideUserplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideUserplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and the addView
    // below does the attaching; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.guide_userplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideUserplayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // Each lookup writes its ID into id before the null check, so a break leaves id naming the
    // missing view; for example, if guide_usplay_next is found but guide_usplay_notice is not, the
    // message names guide_usplay_notice.
    missingId: {
      id = R.id.guide_usplay_next;
      TextView guideUsplayNext = ViewBindings.findChildViewById(rootView, id);
      if (guideUsplayNext == null) {
        break missingId;
      }

      id = R.id.guide_usplay_notice;
      TextView guideUsplayNotice = ViewBindings.findChildViewById(rootView, id);
      if (guideUsplayNotice == null) {
        break missingId;
      }

      id = R.id.guide_usplay_skip;
      TextView guideUsplaySkip = ViewBindings.findChildViewById(rootView, id);
      if (guideUsplaySkip == null) {
        break missingId;
      }

      id = R.id.homepage_user_ll;
      LinearLayout homepageUserLl = ViewBindings.findChildViewById(rootView, id);
      if (homepageUserLl == null) {
        break missingId;
      }

      id = R.id.iv_user_play;
      ImageView ivUserPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPlay == null) {
        break missingId;
      }

      id = R.id.tv_user_play;
      TextView tvUserPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new GuideUserplayBinding((RelativeLayout) rootView, guideUsplayNext,
          guideUsplayNotice, guideUsplaySkip, homepageUserLl, ivUserPlay, tvUserPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
