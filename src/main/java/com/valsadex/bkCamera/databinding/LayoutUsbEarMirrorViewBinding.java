/*
 * Binds the views of the layout_usb_ear_mirror_view resource to typed fields. The inflate
 * overloads parse that layout, may attach it to a parent, then pass the root to bind. bind looks
 * up each required child by resource id and calls the private constructor only when all of them
 * are found, so every field of a built instance is non-null. If a lookup fails, no instance is
 * created and bind throws a NullPointerException naming the first id that could not be found.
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
import com.valsadex.bkCamera.uirelated.other.view.BottomView;
import com.valsadex.bkCamera.uirelated.other.view.VerticalSeekBar;

public final class LayoutUsbEarMirrorViewBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout, exposed through getRoot; bind casts it to RelativeLayout,
   * so the layout's top element must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumModelImg;

  @NonNull
  public final LinearLayout bottomLl;

  /**
   * Declared as a plain View rather than a subclass, so only View methods are available on it
   * without a cast.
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
  public final TextView focusedModel;

  @NonNull
  public final TextView fullScreenModel;

  @NonNull
  public final View homepageBaseline;

  @NonNull
  public final LinearLayout homepageCameraShowLl;

  @NonNull
  public final LinearLayout lensChangeLl;

  @NonNull
  public final ImageView lensChangeModelImg;

  /**
   * Project-specific view class; bind assigns the result of a generic lookup to this type, so an
   * element with this id but of another class fails with ClassCastException inside bind.
   */
  @NonNull
  public final BottomView photoVideoBv;

  @NonNull
  public final RelativeLayout photoVideoLl;

  @NonNull
  public final LinearLayout systemCameraFunction;

  /**
   * Typed as AutoFitTextureView, so the element with id system_camera_showw must be that class or
   * a subclass of it for bind to succeed.
   */
  @NonNull
  public final AutoFitTextureView systemCameraShoww;

  @NonNull
  public final VerticalSeekBar systemSeekbar;

  @NonNull
  public final ImageView systemSeekbarImg;

  /**
   * Only stores the references it is given and checks nothing itself; it is private, and its
   * single caller is bind, which has already rejected every null.
   */
  private LayoutUsbEarMirrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumModelImg, @NonNull LinearLayout bottomLl,
      @NonNull View cameraTakeRecodeDot, @NonNull TextView cameraTakeRecodeTime,
      @NonNull ImageView camerashowAlbum, @NonNull RelativeLayout camerashowAlbumRl,
      @NonNull TextView camerashowAlbumText, @NonNull ImageView camerashowAlbumThumb,
      @NonNull ImageView camerashowBack, @NonNull ImageView camerashowElectricity,
      @NonNull FrameLayout camerashowFunctionRlBottom,
      @NonNull ImageView camerashowMirrorChange, @NonNull LinearLayout camerashowMirrorRl,
      @NonNull TextView camerashowMirrorText, @NonNull ImageView camerashowScreenLock,
      @NonNull ImageView camerashowTakePhoto, @NonNull RelativeLayout camerashowTakePhotoRl,
      @NonNull RelativeLayout camerashowTakeRecodeLl, @NonNull LinearLayout camerashowTopbar,
      @NonNull RelativeLayout deviceCameraFunction, @NonNull ImageView deviceCameraShow,
      @NonNull RelativeLayout deviceCameraShowRl, @NonNull ImageView doubleLensModelTakePhoto,
      @NonNull RelativeLayout doubleLensModelTakeVideo,
      @NonNull View doubleLensModelTakeVideoDot,
      @NonNull ImageView doubleLensModelTakeVideoImg,
      @NonNull TextView doubleLensModelTakeVideoTv, @NonNull TextView focusedModel,
      @NonNull TextView fullScreenModel, @NonNull View homepageBaseline,
      @NonNull LinearLayout homepageCameraShowLl, @NonNull LinearLayout lensChangeLl,
      @NonNull ImageView lensChangeModelImg, @NonNull BottomView photoVideoBv,
      @NonNull RelativeLayout photoVideoLl, @NonNull LinearLayout systemCameraFunction,
      @NonNull AutoFitTextureView systemCameraShoww, @NonNull VerticalSeekBar systemSeekbar,
      @NonNull ImageView systemSeekbarImg) {
    // Kept private and returned only through getRoot, while the child views are public final
    // fields that callers read directly.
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
    this.focusedModel = focusedModel;
    this.fullScreenModel = fullScreenModel;
    this.homepageBaseline = homepageBaseline;
    this.homepageCameraShowLl = homepageCameraShowLl;
    this.lensChangeLl = lensChangeLl;
    this.lensChangeModelImg = lensChangeModelImg;
    this.photoVideoBv = photoVideoBv;
    this.photoVideoLl = photoVideoLl;
    this.systemCameraFunction = systemCameraFunction;
    this.systemCameraShoww = systemCameraShoww;
    this.systemSeekbar = systemSeekbar;
    this.systemSeekbarImg = systemSeekbarImg;
  }

  /**
   * Meets the ViewBinding contract by returning the same RelativeLayout that bind received, typed
   * more narrowly than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. With no parent, the inflater has no
   * ViewGroup to build LayoutParams for the root from its XML layout attributes, so the caller
   * must supply them when adding the root to a container.
   */
  @NonNull
  public static LayoutUsbEarMirrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to generate LayoutParams for the root and, when attachToParent
   * is true, as the container to add it to. A null parent with attachToParent true fails with
   * NullPointerException at addView.
   */
  @NonNull
  public static LayoutUsbEarMirrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and does any attaching itself below. That way root is
    // the inflated layout's own top view, which is what bind expects, rather than the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.layout_usb_ear_mirror_view, parent, false);
    if (attachToParent) {
      // Adding the view before bind does not change the lookups, because bind searches below root
      // and not from the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view, so a caller that inflated this layout some other way can
   * still get typed fields. Each lookup searches the children of rootView; a view that is not a
   * ViewGroup has no children, so the first lookup already fails.
   */
  @NonNull
  public static LayoutUsbEarMirrorViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id left in "id".
    int id;
    // Labeled block. A successful pass returns from inside it, so the statements after the closing
    // brace run only when one of the lookups breaks out.
    missingId: {
      // Lookups run in the order of these assignments, and the first failure stops the scan. For
      // example, if both album_model_img and system_seekbar_img are absent, the exception names
      // album_model_img and system_seekbar_img is never searched for.
      id = R.id.album_model_img;
      ImageView albumModelImg = ViewBindings.findChildViewById(rootView, id);
      if (albumModelImg == null) {
        break missingId;
      }

      // Each step first stores the id and then looks it up, so that at the moment of a break "id"
      // holds the id that just failed.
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

      // The local variable's type decides the cast applied to the generic lookup result. Here the
      // element must be a FrameLayout, or the assignment throws ClassCastException rather than the
      // missing-view error.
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

      // Several ids here differ only by suffix, such as camerashow_take_photo and
      // camerashow_take_photo_rl; each is resolved separately, and each must be present for bind
      // to succeed.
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

      // Looked up as a plain View, so any element class is accepted for this id.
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

      id = R.id.focused_model;
      TextView focusedModel = ViewBindings.findChildViewById(rootView, id);
      if (focusedModel == null) {
        break missingId;
      }

      id = R.id.full_screen_model;
      TextView fullScreenModel = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenModel == null) {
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

      // Typed as the project's BottomView, so the element's class must be BottomView or a subclass
      // of it.
      id = R.id.photo_video_bv;
      BottomView photoVideoBv = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoBv == null) {
        break missingId;
      }

      id = R.id.photo_video_ll;
      RelativeLayout photoVideoLl = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoLl == null) {
        break missingId;
      }

      id = R.id.system_camera_function;
      LinearLayout systemCameraFunction = ViewBindings.findChildViewById(rootView, id);
      if (systemCameraFunction == null) {
        break missingId;
      }

      // Same rule as the other typed lookups: the element with this id must be an
      // AutoFitTextureView, or bind stops with ClassCastException.
      id = R.id.system_camera_showw;
      AutoFitTextureView systemCameraShoww = ViewBindings.findChildViewById(rootView, id);
      if (systemCameraShoww == null) {
        break missingId;
      }

      // Requires the element with this id to be a VerticalSeekBar.
      id = R.id.system_seekbar;
      VerticalSeekBar systemSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (systemSeekbar == null) {
        break missingId;
      }

      // Last of the forty child lookups; only after it succeeds does control reach the constructor
      // call.
      id = R.id.system_seekbar_img;
      ImageView systemSeekbarImg = ViewBindings.findChildViewById(rootView, id);
      if (systemSeekbarImg == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child has been found. A root of
      // another class therefore raises ClassCastException, and only when all ids are present.
      return new LayoutUsbEarMirrorViewBinding((RelativeLayout) rootView, albumModelImg, bottomLl,
          cameraTakeRecodeDot, cameraTakeRecodeTime, camerashowAlbum, camerashowAlbumRl,
          camerashowAlbumText, camerashowAlbumThumb, camerashowBack, camerashowElectricity,
          camerashowFunctionRlBottom, camerashowMirrorChange, camerashowMirrorRl,
          camerashowMirrorText, camerashowScreenLock, camerashowTakePhoto, camerashowTakePhotoRl,
          camerashowTakeRecodeLl, camerashowTopbar, deviceCameraFunction, deviceCameraShow,
          deviceCameraShowRl, doubleLensModelTakePhoto, doubleLensModelTakeVideo,
          doubleLensModelTakeVideoDot, doubleLensModelTakeVideoImg, doubleLensModelTakeVideoTv,
          focusedModel, fullScreenModel, homepageBaseline, homepageCameraShowLl, lensChangeLl,
          lensChangeModelImg, photoVideoBv, photoVideoLl, systemCameraFunction, systemCameraShoww,
          systemSeekbar, systemSeekbarImg);
    }
    // Turns the numeric id left in "id" into its full resource name, so the message reads as a
    // named entry rather than a raw integer. The name is looked up in the Resources of rootView's
    // context.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended to a fixed prefix. The
    // exception ends bind, and no partial binding is returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
