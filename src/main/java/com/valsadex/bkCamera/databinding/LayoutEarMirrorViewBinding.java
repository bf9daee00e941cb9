/*
 * Binds the views of the layout_ear_mirror_view layout to typed, final fields so callers can reach
 * them without their own findViewById calls. Callers either use inflate, which builds the view
 * tree from the layout resource and hands its root to bind, or call bind directly on a tree they
 * already hold. bind looks up every required child by resource id in a fixed order and stops at
 * the first one not found, reporting that id in a NullPointerException. Only when all lookups
 * succeed does the private constructor run, so each finished instance holds a non-null reference
 * for every public field, plus the root.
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

/**
 * The instance never changes after construction: every field is final and is set once by the
 * private constructor. One binding matches one inflated tree, so inflating the layout again means
 * making a new binding.
 */
public final class LayoutEarMirrorViewBinding implements ViewBinding {
    /**
     * Each public field's type must match the class of the view that carries the same id in the
     * layout XML. bind assigns the lookup result to a local of this type, and a mismatch fails
     * there with a ClassCastException, not with the missing-view error.
     */
    public final ImageView albumModelImg;
    public final LinearLayout bottomLl;
    public final View cameraTakeRecodeDot;
    public final TextView cameraTakeRecodeTime;
    public final ImageView camerashowAlbum;
    public final RelativeLayout camerashowAlbumRl;
    public final TextView camerashowAlbumText;
    public final ImageView camerashowAlbumThumb;
    public final ImageView camerashowBack;
    public final ImageView camerashowElectricity;
    public final FrameLayout camerashowFunctionRlBottom;
    public final ImageView camerashowMirrorChange;
    public final LinearLayout camerashowMirrorRl;
    public final TextView camerashowMirrorText;
    public final ImageView camerashowScreenLock;
    public final ImageView camerashowTakePhoto;
    public final RelativeLayout camerashowTakePhotoRl;
    public final RelativeLayout camerashowTakeRecodeLl;
    public final LinearLayout camerashowTopbar;
    public final RelativeLayout deviceCameraFunction;
    public final ImageView deviceCameraShow;
    public final RelativeLayout deviceCameraShowRl;
    public final ImageView doubleLensModelTakePhoto;
    public final RelativeLayout doubleLensModelTakeVideo;
    public final View doubleLensModelTakeVideoDot;
    public final ImageView doubleLensModelTakeVideoImg;
    public final TextView doubleLensModelTakeVideoTv;
    public final TextView fpsTv;
    public final View homepageBaseline;
    public final LinearLayout homepageCameraShowLl;
    public final ImageView horizontalLens;
    public final LinearLayout lensChangeLl;
    public final ImageView lensChangeModelImg;
    public final ImageView lightImg;
    public final BottomView photoVideoBv;
    public final RelativeLayout photoVideoLl;
    public final ImageView stillShot;
    public final ImageView systemCamera;
    public final LinearLayout systemCameraFunction;
    public final AutoFitTextureView systemCameraShoww;
    public final VerticalSeekBar systemSeekbar;
    public final ImageView systemSeekbarImg;
    /**
     * This is the top view of the bound layout and is returned by getRoot. It is typed
     * RelativeLayout because bind casts the root passed to it, so that root must be a
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * This constructor is private, so bind is the only way to get an instance. bind calls it only
     * after every lookup has returned non-null, so no field here is ever null. The arguments are
     * in the same order as the fields, and the one call in bind must keep that order.
     */
    private LayoutEarMirrorViewBinding(RelativeLayout rootView, ImageView albumModelImg, LinearLayout bottomLl, View cameraTakeRecodeDot, TextView cameraTakeRecodeTime, ImageView camerashowAlbum, RelativeLayout camerashowAlbumRl, TextView camerashowAlbumText, ImageView camerashowAlbumThumb, ImageView camerashowBack, ImageView camerashowElectricity, FrameLayout camerashowFunctionRlBottom, ImageView camerashowMirrorChange, LinearLayout camerashowMirrorRl, TextView camerashowMirrorText, ImageView camerashowScreenLock, ImageView camerashowTakePhoto, RelativeLayout camerashowTakePhotoRl, RelativeLayout camerashowTakeRecodeLl, LinearLayout camerashowTopbar, RelativeLayout deviceCameraFunction, ImageView deviceCameraShow, RelativeLayout deviceCameraShowRl, ImageView doubleLensModelTakePhoto, RelativeLayout doubleLensModelTakeVideo, View doubleLensModelTakeVideoDot, ImageView doubleLensModelTakeVideoImg, TextView doubleLensModelTakeVideoTv, TextView fpsTv, View homepageBaseline, LinearLayout homepageCameraShowLl, ImageView horizontalLens, LinearLayout lensChangeLl, ImageView lensChangeModelImg, ImageView lightImg, BottomView photoVideoBv, RelativeLayout photoVideoLl, ImageView stillShot, ImageView systemCamera, LinearLayout systemCameraFunction, AutoFitTextureView systemCameraShoww, VerticalSeekBar systemSeekbar, ImageView systemSeekbarImg) {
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
        this.photoVideoBv = photoVideoBv;
        this.photoVideoLl = photoVideoLl;
        this.stillShot = stillShot;
        this.systemCamera = systemCamera;
        this.systemCameraFunction = systemCameraFunction;
        this.systemCameraShoww = systemCameraShoww;
        this.systemSeekbar = systemSeekbar;
        this.systemSeekbarImg = systemSeekbarImg;
    }

    /**
     * This returns the same RelativeLayout that was passed to bind. A caller usually gives it to
     * setContentView or adds it to a container when inflate was called without attaching.
     */
    @Override
    public @NonNull
    RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * This gives a detached tree with no parent. Because no parent is passed, the inflater cannot
     * resolve the root's layout_* attributes against a container, so a caller that adds the root
     * somewhere later may need to set layout params itself.
     */
    public static LayoutEarMirrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, the parent must be non-null, because the root is added to it with
     * addView. If attachToParent is false, the parent is used only to build layout params and may
     * be null.
     */
    public static LayoutEarMirrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, whatever the caller asked for. That way inflate returns the
        // layout's own root, not the parent, and bind gets the view it expects; attaching is then
        // done by hand below.
        View root = inflater.inflate(R.layout.layout_ear_mirror_view, parent, false);
        // The root is added only after inflation, and it keeps the layout params that the inflater
        // built from the parent. The binding is made after attaching, and it is the same whether
        // or not the root was attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Failures in bind, a missing id or a root that is not a RelativeLayout, pass straight
        // through to the caller of inflate. Nothing is caught here.
        return bind(root);
    }

    /**
     * bind works on any view tree built from this layout, not only one made by inflate. It finds
     * no views by itself: the caller must pass the layout's root, because each lookup searches
     * only below that root.
     */
    public static LayoutEarMirrorViewBinding bind(@NonNull View rootView) {
        // This is declared outside the labelled block and updated before each lookup. After a
        // break it still holds the id that failed, which is what the error message after the block
        // reports.
        int id;
        // A break out of this labelled block is the single exit for any missing view. It skips the
        // constructor call and goes to the throw. The only normal exit is the return at the end of
        // the block.
        missingId:
        {
            // The lookups follow the order of the fields. If several views are missing, only the
            // first one in this order is reported.
            id = R.id.album_model_img;
            // ViewBindings.findChildViewById searches the root's children and their subtrees and
            // returns null when nothing has the id. It does not match the root itself and does not
            // throw, so the null check after each lookup is the only thing that detects a missing
            // view.
            ImageView albumModelImg = ViewBindings.findChildViewById(rootView, id);
            if (albumModelImg == null) {
                break missingId;
            }

            id = R.id.bottom_ll;
            LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
            if (bottomLl == null) {
                break missingId;
            }

            id = R.id.camera_take_recode_dot;
            // This is looked up as a plain View, so the layout may use any view class for this id.
            // Callers get only the View API on it unless they cast.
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

            id = R.id.camerashow_function_rl_bottom;
            // This must be a FrameLayout in the XML, or a subclass of it. A different container
            // class under this id causes a ClassCastException when assigned here.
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

            id = R.id.photo_video_bv;
            // BottomView is a class from this program's own view package. The XML element for this
            // id must name that class or a subclass so the lookup result can be assigned here.
            BottomView photoVideoBv = ViewBindings.findChildViewById(rootView, id);
            if (photoVideoBv == null) {
                break missingId;
            }

            id = R.id.photo_video_ll;
            RelativeLayout photoVideoLl = ViewBindings.findChildViewById(rootView, id);
            if (photoVideoLl == null) {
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

            id = R.id.system_camera_showw;
            // This id must belong to an AutoFitTextureView in the layout, not a plain TextureView,
            // because the local is typed as that class and the assignment fails on anything else.
            AutoFitTextureView systemCameraShoww = ViewBindings.findChildViewById(rootView, id);
            if (systemCameraShoww == null) {
                break missingId;
            }

            id = R.id.system_seekbar;
            // As with the other custom views, the XML must use VerticalSeekBar or a subclass for
            // this id. An ordinary SeekBar under the same id does not fit this field's type.
            VerticalSeekBar systemSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (systemSeekbar == null) {
                break missingId;
            }

            id = R.id.system_seekbar_img;
            // This is the last required lookup. When it returns non-null, the code skips the last
            // break and reaches the constructor call with all 42 child views found.
            ImageView systemSeekbarImg = ViewBindings.findChildViewById(rootView, id);
            if (systemSeekbarImg == null) {
                break missingId;
            }

            // The cast on the root is unchecked before this point. If the root is some other
            // ViewGroup, the call fails here with a ClassCastException even though every child was
            // found.
            return new LayoutEarMirrorViewBinding((RelativeLayout) rootView, albumModelImg, bottomLl,
                    cameraTakeRecodeDot, cameraTakeRecodeTime, camerashowAlbum, camerashowAlbumRl,
                    camerashowAlbumText, camerashowAlbumThumb, camerashowBack, camerashowElectricity,
                    camerashowFunctionRlBottom, camerashowMirrorChange, camerashowMirrorRl,
                    camerashowMirrorText, camerashowScreenLock, camerashowTakePhoto, camerashowTakePhotoRl,
                    camerashowTakeRecodeLl, camerashowTopbar, deviceCameraFunction, deviceCameraShow,
                    deviceCameraShowRl, doubleLensModelTakePhoto, doubleLensModelTakeVideo, doubleLensModelTakeVideoDot, doubleLensModelTakeVideoImg,
                    doubleLensModelTakeVideoTv, fpsTv, homepageBaseline, homepageCameraShowLl,
                    horizontalLens, lensChangeLl, lensChangeModelImg, lightImg, photoVideoBv, photoVideoLl,
                    stillShot, systemCamera, systemCameraFunction, systemCameraShoww, systemSeekbar,
                    systemSeekbarImg);
        }
        // This runs only after a break, with id set to the lookup that returned null.
        // getResourceName returns the full name in the package:type/entry form. For example, if
        // camerashow_back is missing, id equals R.id.camerashow_back and the name ends in
        // id/camerashow_back.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown here on purpose to report a layout that lacks a required
        // view. Views found before the failing one are dropped with the locals, and no partly
        // built binding leaves this method. For example, a layout without fps_tv fails with a
        // message ending in id/fps_tv after 28 successful lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
