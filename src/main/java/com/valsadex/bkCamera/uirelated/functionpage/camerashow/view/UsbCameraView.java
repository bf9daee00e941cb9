/*
 * Builds the USB device's camera screen from a data-bound layout and hands the bound views to the
 * fields of BaseCameraView. It keeps the photo/video mode, the mirror state and the screen lock in
 * step with those views. BottomView reports mode switches through onScrollerChangeListener, which
 * swaps the shutter icon. The mirror icon's tag carries the mirror flag from showMirror to
 * mirrorChange, and each change also goes to CameraManager. Screen lock flips the shared
 * Constant.CAMERASHOW_IS_SCREEN flag, is refused while the start/stop recording calls mark a
 * recording, and onDestory clears the flag.
 */
package com.valsadex.bkCamera.uirelated.functionpage.camerashow.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.databinding.LayoutUsbEarMirrorViewBinding;
import com.valsadex.bkCamera.logicrelated.camera.CameraManager;
import com.valsadex.bkCamera.uirelated.other.Language.Strings;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.Constant;
import com.valsadex.bkCamera.uirelated.other.view.BottomView;

/**
 * View of the USB camera: the device picture with photo/video, mirror, album and screen lock.
 * The USB screen never rotates, so isLand is not used.
 */
public class UsbCameraView extends BaseCameraView implements View.OnClickListener, BottomView.OnScrollerChangeListener {
    private LinearLayout mTopbarRl;
    private View baseLine;
    private RelativeLayout mDeviceCameraFunctionView;
    /**
     * True from startRecoderUI until stopRecoderUI; screenLock checks it so the lock state cannot
     * change during a recording.
     */
    private boolean mIsRecoder;

    public UsbCameraView(Context context, boolean isLand, Handler handler, boolean isTakePhoto) {
        super(context);
        // Must be set before initView, because mBottomView.init and functionChange read it.
        this.isTakePhoto = isTakePhoto;
        // initView binds the views that initData writes to, so the order cannot be swapped without
        // null views.
        initView();
        initData();
    }

    private void initView() {
        // Attaches the inflated layout to this view as its child.
        LayoutUsbEarMirrorViewBinding binding = LayoutUsbEarMirrorViewBinding.inflate(LayoutInflater.from(mContext), this, true);
        mCameraShow = binding.deviceCameraShow;
        mTakePhotoOrRecorder = binding.camerashowTakePhoto;
        mTakeVideoTimeRl = binding.camerashowTakeRecodeLl;
        mTakeVideoTime = binding.cameraTakeRecodeTime;
        mTakeVideoTimeDot = binding.cameraTakeRecodeDot;
        mBackBtn = binding.camerashowBack;
        mElectricity = binding.camerashowElectricity;
        mLockIcon = binding.camerashowScreenLock;
        mAlbumThumb = binding.camerashowAlbumThumb;
        mAlbumText = binding.camerashowAlbumText;
        mAlbumRl = binding.camerashowAlbumRl;
        mMirrorRl = binding.camerashowMirrorRl;
        mMirrorIcon = binding.camerashowMirrorChange;
        mMirrorText = binding.camerashowMirrorText;
        mAlbum = binding.albumModelImg;
        mDoubleLensTakePhoto = binding.doubleLensModelTakePhoto;
        mDoubleLensTakeVideo = binding.doubleLensModelTakeVideo;
        mDoubleLensTakeVideoTime = binding.doubleLensModelTakeVideoTv;
        mDoubleLensTakeVideoTimeDot = binding.doubleLensModelTakeVideoDot;
        mBottomView = binding.photoVideoBv;
        mTopbarRl = binding.camerashowTopbar;
        baseLine = binding.homepageBaseline;
        mDeviceCameraFunctionView = binding.deviceCameraFunction;
        // The switch gets this view as its listener and the starting mode, so its labels match the
        // shutter icon.
        mBottomView.init(this, isTakePhoto);
        // Only the lock icon is routed to this class's onClick.
        mLockIcon.setOnClickListener(this);
    }

    private void initData() {
        functionChange(isTakePhoto);
        mAlbumText.setText(Strings.getString(R.string.App_Lable_Album, mContext));
        // The recording-time row stays hidden until a recording shows it.
        mTakeVideoTimeRl.setVisibility(View.GONE);
        // Shows the mirror state the manager already has.
        showMirror(CameraManager.getInstance().isMirrorSwitch());
    }

    @Override
    public void onClick(View v) {
        if (isLicCheckError) {
            return;
        }
        // Debounce: a tap within 200 ms of the last accepted tap is dropped, and only accepted
        // taps move lastClickTime; taps at 1000 and 1150 ms keep only the first, a third at 1250
        // ms is taken.
        if (System.currentTimeMillis() - lastClickTime < 200) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (v.getId() == R.id.camerashow_screen_lock) {
            screenLock();
        }
    }

    @Override
    public void onScrollerChangeListener(boolean isRecode) {
        // BottomView passes true for video, so the negation gives true in photo mode.
        functionChange(!isRecode);
    }

    private void functionChange(boolean isTakePhoto) {
        mTakePhotoOrRecorder.setImageResource(isTakePhoto ? R.drawable.ic_take_photo : R.drawable.ic_take_video);
        this.isTakePhoto = isTakePhoto;
    }

    private void showMirror(boolean isMirror) {
        // A scale of -1 flips the icon horizontally.
        mMirrorIcon.setScaleX(isMirror ? -1 : 1);
        // mirrorChange unboxes this Boolean, so showMirror must have run (initData does it) before
        // the first mirrorChange, or the null tag throws a NullPointerException.
        mMirrorIcon.setTag(isMirror);
        mMirrorText.setText(Strings.getString(isMirror ? R.string.App_Lable_Ear_Left : R.string.App_Lable_Ear_Right, mContext));
    }

    @Override
    public void mirrorChange() {
        // Example: tag true gives false, so the icon is unflipped, the text becomes the right-ear
        // label and the manager is told false.
        boolean isMirror = !(boolean) mMirrorIcon.getTag();
        showMirror(isMirror);
        // The view is updated before the manager is told.
        CameraManager.getInstance().mirrorSwitch(isMirror);
    }

    @Override
    public void licCheckFiald() {
        // After a licence failure the mode switch ignores taps.
        mBottomView.setTouchEnabled(false);
    }

    @Override
    public void startRecoderUI() {
        mIsRecoder = true;
        // Hiding the switch keeps the mode from being changed by a tap while recording.
        mBottomView.setVisibility(GONE);
        // Back and lock are dimmed to half alpha; screenLock refuses lock taps while mIsRecoder is
        // set.
        mBackBtn.setAlpha(0.5f);
        mLockIcon.setAlpha(0.5f);
    }

    @Override
    public void stopRecoderUI() {
        mIsRecoder = false;
        mBottomView.setVisibility(VISIBLE);
        mBackBtn.setAlpha(1f);
        mLockIcon.setAlpha(1f);
    }

    /**
     * Ignored while recording; locking hides the top bar and the controls, unlocking shows them.
     */
    @Override
    public void screenLock() {
        if (mIsRecoder) {
            return;
        }
        // The flag is read before it flips: from false the controls become INVISIBLE with the
        // unlock icon and the flag turns true; the next call restores VISIBLE and the lock icon
        // and sets it false.
        int visibility = Constant.CAMERASHOW_IS_SCREEN ? View.VISIBLE : View.INVISIBLE;
        mTopbarRl.setVisibility(visibility);
        baseLine.setVisibility(visibility);
        mDeviceCameraFunctionView.setVisibility(visibility);
        mLockIcon.setImageResource(Constant.CAMERASHOW_IS_SCREEN ? R.drawable.ic_screen_lock : R.drawable.ic_screen_unlock);
        Constant.CAMERASHOW_IS_SCREEN = !Constant.CAMERASHOW_IS_SCREEN;
    }

    /**
     * The lock flag is shared, so the next camera screen starts unlocked.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        // Cleared after the base cleanup.
        Constant.CAMERASHOW_IS_SCREEN = false;
    }
}
