/*
 * Holds typed references to the named child views of one inflated layout whose root is a
 * RelativeLayout, so callers reach them through fields instead of repeated id lookups. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an already inflated view straight to bind. bind looks up every required id in a fixed order
 * and stops at the first one it cannot find. Otherwise it hands all the found views to the private
 * constructor, which stores them in final fields. getRoot then returns the root for the caller to
 * place on screen or set as content.
 */
package com.valsadex.bkCamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.uirelated.functionpage.systemcamera.AutoFitTextureView;
import com.valsadex.bkCamera.uirelated.other.view.VerticalSeekBar;

/**
 * Every instance comes from bind, so each public field refers to a view that was present under the
 * root when bind ran; the fields are final and never reassigned, so they keep pointing at those
 * same view objects even if the hierarchy later changes.
 */
public final class LayoutEarMirrorViewLandBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the exact view given to bind, narrowed to
   * RelativeLayout by the cast there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumModelImg;

  @NonNull
  public final LinearLayout bottomLl;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * doubleLensModelTakeVideoDot and homepageBaseline.
   */
  @NonNull
  public final View cameraTakeRecodeDot;

  @NonNull
  public final TextView cameraTakeRecodeTime;

  @NonNull
  public final ImageView camerashowAlbum;

  @NonNull
  public final RelativeLayout camerashowAlbumRl;

  @NonNull
  public final TextView camerashowAlbumText;

  @NonNull
  public final ImageView camerashowAlbumThumb;

  @NonNull
  public final ImageView camerashowBack;

  @NonNull
  public final ImageView camerashowElectricity;

  @NonNull
  public final FrameLayout camerashowFunctionRlBottom;

  @NonNull
  public final ImageView camerashowMirrorChange;

  @NonNull
  public final LinearLayout camerashowMirrorRl;

  @NonNull
  public final TextView camerashowMirrorText;

  @NonNull
  public final ImageView camerashowScreenLock;

  @NonNull
  public final ImageView camerashowTakePhoto;

  @NonNull
  public final RelativeLayout camerashowTakePhotoRl;

  @NonNull
  public final RelativeLayout camerashowTakeRecodeLl;

  @NonNull
  public final LinearLayout camerashowTopbar;

  @NonNull
  public final RelativeLayout deviceCameraFunction;

  @NonNull
  public final ImageView deviceCameraShow;

  @NonNull
  public final RelativeLayout deviceCameraShowRl;

  @NonNull
  public final ImageView doubleLensModelTakePhoto;

  @NonNull
  public final RelativeLayout doubleLensModelTakeVideo;

  @NonNull
  public final View doubleLensModelTakeVideoDot;

  @NonNull
  public final ImageView doubleLensModelTakeVideoImg;

  @NonNull
  public final TextView doubleLensModelTakeVideoTv;

  @NonNull
  public final TextView fpsTv;

  @NonNull
  public final View homepageBaseline;

  @NonNull
  public final LinearLayout homepageCameraShowLl;

  @NonNull
  public final ImageView horizontalLens;

  @NonNull
  public final LinearLayout lensChangeLl;

  @NonNull
  public final ImageView lensChangeModelImg;

  @NonNull
  public final ImageView lightImg;

  @NonNull
  public final TextView photoModelTv;

  @NonNull
  public final RelativeLayout photoVideoRl;

  @NonNull
  public final ImageView stillShot;

  @NonNull
  public final ImageView systemCamera;

  @NonNull
  public final LinearLayout systemCameraFunction;

  /**
   * Declared with the custom AutoFitTextureView type, so the view under system_camera_showw must
   * be that class for bind to succeed.
   */
  @NonNull
  public final AutoFitTextureView systemCameraShoww;

  @NonNull
  public final VerticalSeekBar systemSeekbar;

  @NonNull
  public final ImageView systemSeekbarImg;

  @NonNull
  public final TextView videoModelTv;

  /**
   * Private, so bind is the only way to get an instance; parameters arrive in the same order as
   * the lookups there and are stored one-to-one without checks, relying on bind to have rejected
   * nulls already.
   */
  private LayoutEarMirrorViewLandBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumModelImg, @NonNull LinearLayout bottomLl,
      @NonNull View cameraTakeRecodeDot, @NonNull TextView cameraTakeRecodeTime,
      @NonNull ImageView camerashowAlbum, @NonNull RelativeLayout camerashowAlbumRl,
      @NonNull TextView camerashowAlbumText, @NonNull ImageView camerashowAlbumThumb,
      @NonNull ImageView camerashowBack, @NonNull ImageView camerashowElectricity,
      @NonNull FrameLayout camerashowFunctionRlBottom, @NonNull ImageView camerashowMirrorChange,
      @NonNull LinearLayout camerashowMirrorRl, @NonNull TextView camerashowMirrorText,
      @NonNull ImageView camerashowScreenLock, @NonNull ImageView camerashowTakePhoto,
      @NonNull RelativeLayout camerashowTakePhotoRl, @NonNull RelativeLayout camerashowTakeRecodeLl,
      @NonNull LinearLayout camerashowTopbar, @NonNull RelativeLayout deviceCameraFunction,
      @NonNull ImageView deviceCameraShow, @NonNull RelativeLayout deviceCameraShowRl,
      @NonNull ImageView doubleLensModelTakePhoto,
      @NonNull RelativeLayout doubleLensModelTakeVideo, @NonNull View doubleLensModelTakeVideoDot,
      @NonNull ImageView doubleLensModelTakeVideoImg, @NonNull TextView doubleLensModelTakeVideoTv,
      @NonNull TextView fpsTv, @NonNull View homepageBaseline,
      @NonNull LinearLayout homepageCameraShowLl, @NonNull ImageView horizontalLens,
      @NonNull LinearLayout lensChangeLl, @NonNull ImageView lensChangeModelImg,
      @NonNull ImageView lightImg, @NonNull TextView photoModelTv,
      @NonNull RelativeLayout photoVideoRl, @NonNull ImageView stillShot,
      @NonNull ImageView systemCamera, @NonNull LinearLayout systemCameraFunction,
      @NonNull AutoFitTextureView systemCameraShoww, @NonNull VerticalSeekBar systemSeekbar,
      @NonNull ImageView systemSeekbarImg, @NonNull TextView videoModelTv) {
    // Assignment order has no effect here, but each final field must be set exactly once in this
    // constructor for the class to compile.
    this.rootView = rootView;
    this.albumModelImg = albumModelImg;
    this.bottomLl = bottomLl;
    this.cameraTakeRecodeDot = cameraTakeRecodeDot;
    this.cameraTakeRecodeTime = cameraTakeRecodeTime;
    this.camerashowAlbum = camerashowAlbum;
    this.camerashowAlbumRl = camerashowAlbumRl;
    this.camerashowAlbumText = camerashowAlbumText;
    this.camerashowAlbumThumb = camerashowAlbumThumb;
    this.camerashowBack = camerashowBack;
    this.camerashowElectricity = camerashowElectricity;
    this.camerashowFunctionRlBottom = camerashowFunctionRlBottom;
    this.camerashowMirrorChange = camerashowMirrorChange;
    this.camerashowMirrorRl = camerashowMirrorRl;
    this.camerashowMirrorText = camerashowMirrorText;
    this.camerashowScreenLock = camerashowScreenLock;
    this.camerashowTakePhoto = camerashowTakePhoto;
    this.camerashowTakePhotoRl = camerashowTakePhotoRl;
    this.camerashowTakeRecodeLl = camerashowTakeRecodeLl;
    this.camerashowTopbar = camerashowTopbar;
    this.deviceCameraFunction = deviceCameraFunction;
    this.deviceCameraShow = deviceCameraShow;
    this.deviceCameraShowRl = deviceCameraShowRl;
    this.doubleLensModelTakePhoto = doubleLensModelTakePhoto;
    this.doubleLensModelTakeVideo = doubleLensModelTakeVideo;
    this.doubleLensModelTakeVideoDot = doubleLensModelTakeVideoDot;
    this.doubleLensModelTakeVideoImg = doubleLensModelTakeVideoImg;
    this.doubleLensModelTakeVideoTv = doubleLensModelTakeVideoTv;
    this.fpsTv = fpsTv;
    this.homepageBaseline = homepageBaseline;
    this.homepageCameraShowLl = homepageCameraShowLl;
    this.horizontalLens = horizontalLens;
    this.lensChangeLl = lensChangeLl;
    this.lensChangeModelImg = lensChangeModelImg;
    this.lightImg = lightImg;
    this.photoModelTv = photoModelTv;
    this.photoVideoRl = photoVideoRl;
    this.stillShot = stillShot;
    this.systemCamera = systemCamera;
    this.systemCameraFunction = systemCameraFunction;
    this.systemCameraShoww = systemCameraShoww;
    this.systemSeekbar = systemSeekbar;
    this.systemSeekbarImg = systemSeekbarImg;
    this.videoModelTv = videoModelTv;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object passed to bind, not a copy; on the inflate paths this is the freshly
    // inflated layout root rather than the parent.
    return rootView;
  }

  /**
   * For callers with no container yet: inflating without a parent means layout attributes on the
   * root get no parent to be resolved against, and the root stays detached until the caller adds
   * it somewhere.
   */
  @NonNull
  public static LayoutEarMirrorViewLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller that passes a parent with attachToParent false gets a root carrying layout params
   * built from that parent but not added to it, and must add it itself.
   */
  @NonNull
  public static LayoutEarMirrorViewLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot: with true, LayoutInflater would return the parent
    // instead of the inflated root, and bind would then search the parent and cast it to
    // RelativeLayout; passing the parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.layout_ear_mirror_view_land, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; the no-parent overload passes false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing id throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutEarMirrorViewLandBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is assigned before each lookup so that, when the
    // block is left early, it still names the view that was not found.
    int id;
    // Labeled block used as the single exit for every failed lookup: a break skips the constructor
    // call and falls through to the exception below, while the success path returns from inside
    // the block.
    missingId: {
      id = R.id.album_model_img;
      // findChildViewById searches the descendants of rootView rather than rootView itself, and
      // its result is cast to the declared type at this assignment, so a view with the right id
      // but another class throws ClassCastException instead of reaching the null check.
      ImageView albumModelImg = ViewBindings.findChildViewById(rootView, id);
      if (albumModelImg == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence and the first absent id ends the search; for example, if
      // both bottom_ll and fps_tv are absent, id is left at R.id.bottom_ll and only that name is
      // reported.
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.camera_take_recode_dot;
      View cameraTakeRecodeDot = ViewBindings.findChildViewById(rootView, id);
      if (cameraTakeRecodeDot == null) {
        break missingId;
      }

      id = R.id.camera_take_recode_time;
      TextView cameraTakeRecodeTime = ViewBindings.findChildViewById(rootView, id);
      if (cameraTakeRecodeTime == null) {
        break missingId;
      }

      id = R.id.camerashow_album;
      ImageView camerashowAlbum = ViewBindings.findChildViewById(rootView, id);
      if (camerashowAlbum == null) {
        break missingId;
      }

      id = R.id.camerashow_album_rl;
      RelativeLayout camerashowAlbumRl = ViewBindings.findChildViewById(rootView, id);
      if (camerashowAlbumRl == null) {
        break missingId;
      }

      id = R.id.camerashow_album_text;
      TextView camerashowAlbumText = ViewBindings.findChildViewById(rootView, id);
      if (camerashowAlbumText == null) {
        break missingId;
      }

      id = R.id.camerashow_album_thumb;
      ImageView camerashowAlbumThumb = ViewBindings.findChildViewById(rootView, id);
      if (camerashowAlbumThumb == null) {
        break missingId;
      }

      id = R.id.camerashow_back;
      ImageView camerashowBack = ViewBindings.findChildViewById(rootView, id);
      if (camerashowBack == null) {
        break missingId;
      }

      id = R.id.camerashow_electricity;
      ImageView camerashowElectricity = ViewBindings.findChildViewById(rootView, id);
      if (camerashowElectricity == null) {
        break missingId;
      }

      // Each step repeats the same pattern of setting id, looking up, and null-checking; adding a
      // view to this binding needs a new step here, a new field, and a constructor parameter in
      // the matching position.
      id = R.id.camerashow_function_rl_bottom;
      FrameLayout camerashowFunctionRlBottom = ViewBindings.findChildViewById(rootView, id);
      if (camerashowFunctionRlBottom == null) {
        break missingId;
      }

      id = R.id.camerashow_mirror_change;
      ImageView camerashowMirrorChange = ViewBindings.findChildViewById(rootView, id);
      if (camerashowMirrorChange == null) {
        break missingId;
      }

      id = R.id.camerashow_mirror_rl;
      LinearLayout camerashowMirrorRl = ViewBindings.findChildViewById(rootView, id);
      if (camerashowMirrorRl == null) {
        break missingId;
      }

      id = R.id.camerashow_mirror_text;
      TextView camerashowMirrorText = ViewBindings.findChildViewById(rootView, id);
      if (camerashowMirrorText == null) {
        break missingId;
      }

      id = R.id.camerashow_screen_lock;
      ImageView camerashowScreenLock = ViewBindings.findChildViewById(rootView, id);
      if (camerashowScreenLock == null) {
        break missingId;
      }

      id = R.id.camerashow_take_photo;
      ImageView camerashowTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (camerashowTakePhoto == null) {
        break missingId;
      }

      id = R.id.camerashow_take_photo_rl;
      RelativeLayout camerashowTakePhotoRl = ViewBindings.findChildViewById(rootView, id);
      if (camerashowTakePhotoRl == null) {
        break missingId;
      }

      id = R.id.camerashow_take_recode_ll;
      RelativeLayout camerashowTakeRecodeLl = ViewBindings.findChildViewById(rootView, id);
      if (camerashowTakeRecodeLl == null) {
        break missingId;
      }

      id = R.id.camerashow_topbar;
      LinearLayout camerashowTopbar = ViewBindings.findChildViewById(rootView, id);
      if (camerashowTopbar == null) {
        break missingId;
      }

      id = R.id.device_camera_function;
      RelativeLayout deviceCameraFunction = ViewBindings.findChildViewById(rootView, id);
      if (deviceCameraFunction == null) {
        break missingId;
      }

      id = R.id.device_camera_show;
      ImageView deviceCameraShow = ViewBindings.findChildViewById(rootView, id);
      if (deviceCameraShow == null) {
        break missingId;
      }

      id = R.id.device_camera_show_rl;
      RelativeLayout deviceCameraShowRl = ViewBindings.findChildViewById(rootView, id);
      if (deviceCameraShowRl == null) {
        break missingId;
      }

      id = R.id.double_lens_model_take_photo;
      ImageView doubleLensModelTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (doubleLensModelTakePhoto == null) {
        break missingId;
      }

      id = R.id.double_lens_model_take_video;
      RelativeLayout doubleLensModelTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (doubleLensModelTakeVideo == null) {
        break missingId;
      }

      id = R.id.double_lens_model_take_video_dot;
      View doubleLensModelTakeVideoDot = ViewBindings.findChildViewById(rootView, id);
      if (doubleLensModelTakeVideoDot == null) {
        break missingId;
      }

      id = R.id.double_lens_model_take_video_img;
      ImageView doubleLensModelTakeVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (doubleLensModelTakeVideoImg == null) {
        break missingId;
      }

      id = R.id.double_lens_model_take_video_tv;
      TextView doubleLensModelTakeVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (doubleLensModelTakeVideoTv == null) {
        break missingId;
      }

      id = R.id.fps_tv;
      TextView fpsTv = ViewBindings.findChildViewById(rootView, id);
      if (fpsTv == null) {
        break missingId;
      }

      id = R.id.homepage_baseline;
      View homepageBaseline = ViewBindings.findChildViewById(rootView, id);
      if (homepageBaseline == null) {
        break missingId;
      }

      id = R.id.homepage_camera_show_ll;
      LinearLayout homepageCameraShowLl = ViewBindings.findChildViewById(rootView, id);
      if (homepageCameraShowLl == null) {
        break missingId;
      }

      id = R.id.horizontal_lens;
      ImageView horizontalLens = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLens == null) {
        break missingId;
      }

      id = R.id.lens_change_ll;
      LinearLayout lensChangeLl = ViewBindings.findChildViewById(rootView, id);
      if (lensChangeLl == null) {
        break missingId;
      }

      id = R.id.lens_change_model_img;
      ImageView lensChangeModelImg = ViewBindings.findChildViewById(rootView, id);
      if (lensChangeModelImg == null) {
        break missingId;
      }

      id = R.id.light_img;
      ImageView lightImg = ViewBindings.findChildViewById(rootView, id);
      if (lightImg == null) {
        break missingId;
      }

      id = R.id.photo_model_tv;
      TextView photoModelTv = ViewBindings.findChildViewById(rootView, id);
      if (photoModelTv == null) {
        break missingId;
      }

      id = R.id.photo_video_rl;
      RelativeLayout photoVideoRl = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoRl == null) {
        break missingId;
      }

      id = R.id.still_shot;
      ImageView stillShot = ViewBindings.findChildViewById(rootView, id);
      if (stillShot == null) {
        break missingId;
      }

      id = R.id.system_camera;
      ImageView systemCamera = ViewBindings.findChildViewById(rootView, id);
      if (systemCamera == null) {
        break missingId;
      }

      id = R.id.system_camera_function;
      LinearLayout systemCameraFunction = ViewBindings.findChildViewById(rootView, id);
      if (systemCameraFunction == null) {
        break missingId;
      }

      // The custom classes AutoFitTextureView here and VerticalSeekBar below must be what the
      // layout declares for these ids, otherwise the cast at assignment fails before any null
      // check.
      id = R.id.system_camera_showw;
      AutoFitTextureView systemCameraShoww = ViewBindings.findChildViewById(rootView, id);
      if (systemCameraShoww == null) {
        break missingId;
      }

      id = R.id.system_seekbar;
      VerticalSeekBar systemSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (systemSeekbar == null) {
        break missingId;
      }

      id = R.id.system_seekbar_img;
      ImageView systemSeekbarImg = ViewBindings.findChildViewById(rootView, id);
      if (systemSeekbarImg == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every id has been found and the block returns
      // instead of falling through.
      id = R.id.video_model_tv;
      TextView videoModelTv = ViewBindings.findChildViewById(rootView, id);
      if (videoModelTv == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout and throws
      // ClassCastException otherwise, even when every child was found.
      return new LayoutEarMirrorViewLandBinding((RelativeLayout) rootView, albumModelImg, bottomLl,
          cameraTakeRecodeDot, cameraTakeRecodeTime, camerashowAlbum, camerashowAlbumRl,
          camerashowAlbumText, camerashowAlbumThumb, camerashowBack, camerashowElectricity,
          camerashowFunctionRlBottom, camerashowMirrorChange, camerashowMirrorRl,
          camerashowMirrorText, camerashowScreenLock, camerashowTakePhoto, camerashowTakePhotoRl,
          camerashowTakeRecodeLl, camerashowTopbar, deviceCameraFunction, deviceCameraShow,
          deviceCameraShowRl, doubleLensModelTakePhoto, doubleLensModelTakeVideo,
          doubleLensModelTakeVideoDot, doubleLensModelTakeVideoImg, doubleLensModelTakeVideoTv,
          fpsTv, homepageBaseline, homepageCameraShowLl, horizontalLens, lensChangeLl,
          lensChangeModelImg, lightImg, photoModelTv, photoVideoRl, stillShot, systemCamera,
          systemCameraFunction, systemCameraShoww, systemSeekbar, systemSeekbarImg, videoModelTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name of the
    // form package:id/entry, such as one ending in id/bottom_ll, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message carries that resource
    // name; no instance has been constructed at this point, so nothing is left partly bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
