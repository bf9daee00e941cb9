/*
 * Binds the activity_homepage layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up thirty-three child views by id, one after another, and
 * passes them with the root to the private constructor. The first lookup that returns null stops
 * the search and becomes a NullPointerException naming that id, so a binding object exists only
 * when every listed view was found. The root itself must be a RelativeLayout, and all fields are
 * final, so callers read views straight from them once inflate or bind returns.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.uirelated.other.view.RedDotTextView;

/**
 * Holds one final reference per looked-up view; none can be null, because bind calls the
 * constructor only after every lookup has succeeded.
 */
public final class ActivityHomepageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, already typed as the layout's RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout feedback;

  /**
   * Typed as the app's RedDotTextView, so the view with id feedback_tv must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RedDotTextView feedbackTv;

  /**
   * Uses the androidx AppCompatImageView type, so the view with id home_vip must be an
   * AppCompatImageView or a subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView homeVip;

  /**
   * The field name mirrors the layout id homeage_device_info_ll, which is the id bind looks up for
   * it.
   */
  @NonNull
  public final LinearLayout homeageDeviceInfoLl;

  @NonNull
  public final ImageView homepageCamera;

  @NonNull
  public final RelativeLayout homepageDeviceBg;

  /**
   * The NestedScrollView type comes from androidx.core, so the layout must use that class for this
   * id, not a plain ScrollView.
   */
  @NonNull
  public final NestedScrollView homepageScrollview;

  @NonNull
  public final RelativeLayout homepageTop;

  @NonNull
  public final ImageView homepageUsbElectricityImg;

  @NonNull
  public final ImageView homepageUsbRemainTimeImg;

  @NonNull
  public final LinearLayout homepageUserLl;

  @NonNull
  public final LinearLayout homepageWifiElectricityLl;

  @NonNull
  public final LinearLayout homepageWifiRemainTimeLl;

  @NonNull
  public final ImageView ivDeviceElectricity;

  @NonNull
  public final ImageView ivDeviceElectricityGuide;

  @NonNull
  public final ImageView ivDeviceInfo;

  @NonNull
  public final ImageView ivDeviceStatus;

  @NonNull
  public final ImageView ivHomepageMore;

  @NonNull
  public final RelativeLayout ivHomepageMoreRl;

  @NonNull
  public final ImageView ivHomepageStatus;

  @NonNull
  public final ImageView ivUserPlay;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvDeviceUnconnect;

  @NonNull
  public final TextView tvDeviceUnconnectClick;

  @NonNull
  public final TextView tvHomepageName;

  @NonNull
  public final TextView tvHomepageStatus;

  @NonNull
  public final TextView tvRemainElectricity;

  @NonNull
  public final TextView tvRemainElectricityValue;

  @NonNull
  public final TextView tvRemainElectricityValueUnit;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvRemainTimeValue;

  @NonNull
  public final TextView tvRemainTimeValueUnit;

  @NonNull
  public final TextView tvUserPlay;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share the ImageView or
   * TextView type, so swapping two of them in the call from bind would still compile but wire the
   * wrong view to a field; the argument order must follow this list.
   */
  private ActivityHomepageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout feedback,
      @NonNull RedDotTextView feedbackTv, @NonNull AppCompatImageView homeVip,
      @NonNull LinearLayout homeageDeviceInfoLl, @NonNull ImageView homepageCamera,
      @NonNull RelativeLayout homepageDeviceBg, @NonNull NestedScrollView homepageScrollview,
      @NonNull RelativeLayout homepageTop, @NonNull ImageView homepageUsbElectricityImg,
      @NonNull ImageView homepageUsbRemainTimeImg, @NonNull LinearLayout homepageUserLl,
      @NonNull LinearLayout homepageWifiElectricityLl,
      @NonNull LinearLayout homepageWifiRemainTimeLl, @NonNull ImageView ivDeviceElectricity,
      @NonNull ImageView ivDeviceElectricityGuide, @NonNull ImageView ivDeviceInfo,
      @NonNull ImageView ivDeviceStatus, @NonNull ImageView ivHomepageMore,
      @NonNull RelativeLayout ivHomepageMoreRl, @NonNull ImageView ivHomepageStatus,
      @NonNull ImageView ivUserPlay, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvDeviceUnconnect, @NonNull TextView tvDeviceUnconnectClick,
      @NonNull TextView tvHomepageName, @NonNull TextView tvHomepageStatus,
      @NonNull TextView tvRemainElectricity, @NonNull TextView tvRemainElectricityValue,
      @NonNull TextView tvRemainElectricityValueUnit, @NonNull TextView tvRemainTime,
      @NonNull TextView tvRemainTimeValue, @NonNull TextView tvRemainTimeValueUnit,
      @NonNull TextView tvUserPlay) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.feedbackTv = feedbackTv;
    this.homeVip = homeVip;
    this.homeageDeviceInfoLl = homeageDeviceInfoLl;
    this.homepageCamera = homepageCamera;
    this.homepageDeviceBg = homepageDeviceBg;
    this.homepageScrollview = homepageScrollview;
    this.homepageTop = homepageTop;
    this.homepageUsbElectricityImg = homepageUsbElectricityImg;
    this.homepageUsbRemainTimeImg = homepageUsbRemainTimeImg;
    this.homepageUserLl = homepageUserLl;
    this.homepageWifiElectricityLl = homepageWifiElectricityLl;
    this.homepageWifiRemainTimeLl = homepageWifiRemainTimeLl;
    this.ivDeviceElectricity = ivDeviceElectricity;
    this.ivDeviceElectricityGuide = ivDeviceElectricityGuide;
    this.ivDeviceInfo = ivDeviceInfo;
    this.ivDeviceStatus = ivDeviceStatus;
    this.ivHomepageMore = ivHomepageMore;
    this.ivHomepageMoreRl = ivHomepageMoreRl;
    this.ivHomepageStatus = ivHomepageStatus;
    this.ivUserPlay = ivUserPlay;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDeviceUnconnect = tvDeviceUnconnect;
    this.tvDeviceUnconnectClick = tvDeviceUnconnectClick;
    this.tvHomepageName = tvHomepageName;
    this.tvHomepageStatus = tvHomepageStatus;
    this.tvRemainElectricity = tvRemainElectricity;
    this.tvRemainElectricityValue = tvRemainElectricityValue;
    this.tvRemainElectricityValueUnit = tvRemainElectricityValueUnit;
    this.tvRemainTime = tvRemainTime;
    this.tvRemainTimeValue = tvRemainTimeValue;
    this.tvRemainTimeValueUnit = tvRemainTimeValueUnit;
    this.tvUserPlay = tvUserPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. With a null parent, LayoutInflater
    // creates no layout parameters for the root from its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so parent only supplies layout parameters for the
    // root, and the attach is done afterwards with addView. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is checked right after inflation, so a layout that lacks any required id fails here
    // rather than at the first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityHomepageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labeled block gives every failed lookup one jump target, the shared error path after the
    // block. Reaching the return inside the block means that all lookups succeeded.
    missingId: {
      // Lookups run in field order, and id always holds the id being tried. When several views are
      // missing, only the first in this sequence is reported: if both feedback and tv_user_play
      // were absent, the message names feedback.
      id = R.id.feedback;
      // findChildViewById looks for a view with this id under rootView and returns null when none
      // has it. The result is then cast to the type of the local variable.
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      RedDotTextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.home_vip;
      AppCompatImageView homeVip = ViewBindings.findChildViewById(rootView, id);
      if (homeVip == null) {
        break missingId;
      }

      id = R.id.homeage_device_info_ll;
      LinearLayout homeageDeviceInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (homeageDeviceInfoLl == null) {
        break missingId;
      }

      id = R.id.homepage_camera;
      ImageView homepageCamera = ViewBindings.findChildViewById(rootView, id);
      if (homepageCamera == null) {
        break missingId;
      }

      id = R.id.homepage_device_bg;
      RelativeLayout homepageDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (homepageDeviceBg == null) {
        break missingId;
      }

      id = R.id.homepage_scrollview;
      NestedScrollView homepageScrollview = ViewBindings.findChildViewById(rootView, id);
      if (homepageScrollview == null) {
        break missingId;
      }

      id = R.id.homepage_top;
      RelativeLayout homepageTop = ViewBindings.findChildViewById(rootView, id);
      if (homepageTop == null) {
        break missingId;
      }

      id = R.id.homepage_usb_electricity_img;
      ImageView homepageUsbElectricityImg = ViewBindings.findChildViewById(rootView, id);
      if (homepageUsbElectricityImg == null) {
        break missingId;
      }

      id = R.id.homepage_usb_remain_time_img;
      ImageView homepageUsbRemainTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (homepageUsbRemainTimeImg == null) {
        break missingId;
      }

      id = R.id.homepage_user_ll;
      LinearLayout homepageUserLl = ViewBindings.findChildViewById(rootView, id);
      if (homepageUserLl == null) {
        break missingId;
      }

      id = R.id.homepage_wifi_electricity_ll;
      LinearLayout homepageWifiElectricityLl = ViewBindings.findChildViewById(rootView, id);
      if (homepageWifiElectricityLl == null) {
        break missingId;
      }

      id = R.id.homepage_wifi_remain_time_ll;
      LinearLayout homepageWifiRemainTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (homepageWifiRemainTimeLl == null) {
        break missingId;
      }

      // From here the lookups reach the iv_ ids, and after them the tv_ ids, still in the same
      // order as the fields, so the reported id depends only on its position in this sequence.
      id = R.id.iv_device_electricity;
      ImageView ivDeviceElectricity = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceElectricity == null) {
        break missingId;
      }

      id = R.id.iv_device_electricity_guide;
      ImageView ivDeviceElectricityGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceElectricityGuide == null) {
        break missingId;
      }

      id = R.id.iv_device_info;
      ImageView ivDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceInfo == null) {
        break missingId;
      }

      id = R.id.iv_device_status;
      ImageView ivDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatus == null) {
        break missingId;
      }

      id = R.id.iv_homepage_more;
      ImageView ivHomepageMore = ViewBindings.findChildViewById(rootView, id);
      if (ivHomepageMore == null) {
        break missingId;
      }

      id = R.id.iv_homepage_more_rl;
      RelativeLayout ivHomepageMoreRl = ViewBindings.findChildViewById(rootView, id);
      if (ivHomepageMoreRl == null) {
        break missingId;
      }

      id = R.id.iv_homepage_status;
      ImageView ivHomepageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivHomepageStatus == null) {
        break missingId;
      }

      id = R.id.iv_user_play;
      ImageView ivUserPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPlay == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_unconnect;
      TextView tvDeviceUnconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUnconnect == null) {
        break missingId;
      }

      id = R.id.tv_device_unconnect_click;
      TextView tvDeviceUnconnectClick = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUnconnectClick == null) {
        break missingId;
      }

      id = R.id.tv_homepage_name;
      TextView tvHomepageName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomepageName == null) {
        break missingId;
      }

      id = R.id.tv_homepage_status;
      TextView tvHomepageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHomepageStatus == null) {
        break missingId;
      }

      id = R.id.tv_remain_electricity;
      TextView tvRemainElectricity = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainElectricity == null) {
        break missingId;
      }

      id = R.id.tv_remain_electricity_value;
      TextView tvRemainElectricityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainElectricityValue == null) {
        break missingId;
      }

      id = R.id.tv_remain_electricity_value_unit;
      TextView tvRemainElectricityValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainElectricityValueUnit == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_remain_time_value;
      TextView tvRemainTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_remain_time_value_unit;
      TextView tvRemainTimeValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimeValueUnit == null) {
        break missingId;
      }

      // The last lookup; passing it means each of the thirty-three locals holds a non-null view.
      id = R.id.tv_user_play;
      TextView tvUserPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPlay == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup. A root of the wrong type therefore ends in
      // a ClassCastException, not in the missing-id message.
      return new ActivityHomepageBinding((RelativeLayout) rootView, feedback, feedbackTv, homeVip,
          homeageDeviceInfoLl, homepageCamera, homepageDeviceBg, homepageScrollview, homepageTop,
          homepageUsbElectricityImg, homepageUsbRemainTimeImg, homepageUserLl,
          homepageWifiElectricityLl, homepageWifiRemainTimeLl, ivDeviceElectricity,
          ivDeviceElectricityGuide, ivDeviceInfo, ivDeviceStatus, ivHomepageMore, ivHomepageMoreRl,
          ivHomepageStatus, ivUserPlay, tvDeviceStatus, tvDeviceUnconnect, tvDeviceUnconnectClick,
          tvHomepageName, tvHomepageStatus, tvRemainElectricity, tvRemainElectricityValue,
          tvRemainElectricityValueUnit, tvRemainTime, tvRemainTimeValue, tvRemainTimeValueUnit,
          tvUserPlay);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.valsadex.bkCamera:id/feedback" when the first lookup fails. The message names the id
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name in place of the integer id, so a mismatch
    // between this layout and bind can be traced from the message alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
