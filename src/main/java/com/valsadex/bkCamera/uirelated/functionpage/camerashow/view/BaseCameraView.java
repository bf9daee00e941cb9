/*
 * Abstract base for the camera screen views. It holds the widget references and mode flags that
 * the activity reads through its getters, plus the view's Context. The lifecycle and state hooks
 * do nothing here, so each subclass overrides only those it needs. Each view must supply its own
 * mirror, licence, record-start, record-stop and screen-lock handling. Widget fields stay null
 * until a subclass assigns them from its layout.
 */
package com.valsadex.bkCamera.uirelated.functionpage.camerashow.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsadex.bkCamera.uirelated.other.view.BottomView;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;

/**
 * Base of the camera screen views. Holds the widgets CameraShowActivity shares with every view
 * (each subclass assigns them from its own layout) and the state the activity reads back.
 */
public abstract class BaseCameraView extends RelativeLayout {
    /**
     * Set once from the constructor's context.
     */
    protected Context mContext;
    /**
     * Photo mode when true, video mode otherwise.
     */
    protected boolean isTakePhoto = true;
    /**
     * Capture type 1, 2 or 3.
     */
    protected int currentType = 1;
    /**
     * Written by the activity through setLicCheckError and read back with isLicCheckError.
     */
    protected boolean isLicCheckError = false;
    /**
     * A time the activity stores and reads back; it is 0 until first set.
     */
    protected long lastClickTime = 0;
    /**
     * True while the phone's own camera is shown beside the device (type 3).
     */
    protected boolean isDoubleLensModel = false;
    /**
     * Written only through setTakeVideoing; no getter is defined here.
     */
    protected boolean isTakeVideoing = false;

    /**
     * Null until the subclass assigns it from its layout; each getter below returns null before
     * that.
     */
    protected ImageView mCameraShow;
    protected ImageView mTakePhotoOrRecorder;
    protected RelativeLayout mTakeVideoTimeRl;
    protected TextView mTakeVideoTime;
    protected View mTakeVideoTimeDot;
    protected ImageView mBackBtn;
    protected ImageView mElectricity;
    protected ImageView mLockIcon;
    protected ImageView mAlbumThumb;
    protected TextView mAlbumText;
    protected RelativeLayout mAlbumRl;
    protected LinearLayout mMirrorRl;
    protected ImageView mMirrorIcon;
    protected TextView mMirrorText;
    protected ImageView mAlbum;
    protected ImageView mDoubleLensTakePhoto;
    protected RelativeLayout mDoubleLensTakeVideo;
    protected TextView mDoubleLensTakeVideoTime;
    protected View mDoubleLensTakeVideoTimeDot;
    protected BottomView mBottomView;

    public BaseCameraView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Empty by default so subclasses override only the hooks they need.
     */
    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestory() {
    }

    public void changeLanguage() {
    }

    /**
     * Called once the phone's camera permission has been granted.
     */
    public void getSystemCameraPermissionEnd() {
    }

    public void changeLandOrPortrait(boolean isLand) {
    }

    public void deviceWorkModel(WifiCameraStatusInfo wifiCameraStatusInfo) {
    }

    public void saveFileFinish(String path) {
    }

    /**
     * Called on every tick of the recording timer.
     */
    public void reflashTouchTimer() {
    }

    /**
     * Called to update the view's own mirror controls.
     */
    public abstract void mirrorChange();

    /**
     * Applies the licence-lock state to the view's own controls.
     */
    public abstract void licCheckFiald();

    /**
     * These two switch the view's controls into and out of recording.
     */
    public abstract void startRecoderUI();

    public abstract void stopRecoderUI();

    /**
     * Each subclass supplies its own screen-lock handling.
     */
    public abstract void screenLock();

    /**
     * Getters below return the subclass's widgets for the activity to use.
     */
    public ImageView getmCameraShow() {
        return mCameraShow;
    }

    public ImageView getmTakePhotoOrRecorder() {
        return mTakePhotoOrRecorder;
    }

    public RelativeLayout getmTakeVideoTimeRl() {
        return mTakeVideoTimeRl;
    }

    public TextView getmTakeVideoTime() {
        return mTakeVideoTime;
    }

    public View getmTakeVideoTimeDot() {
        return mTakeVideoTimeDot;
    }

    public ImageView getmBackBtn() {
        return mBackBtn;
    }

    public ImageView getmElectricity() {
        return mElectricity;
    }

    public RelativeLayout getmAlbumRl() {
        return mAlbumRl;
    }

    public LinearLayout getmMirrorRl() {
        return mMirrorRl;
    }

    public ImageView getmMirrorIcon() {
        return mMirrorIcon;
    }

    public ImageView getmAlbum() {
        return mAlbum;
    }

    public ImageView getmDoubleLensTakePhoto() {
        return mDoubleLensTakePhoto;
    }

    public RelativeLayout getmDoubleLensTakeVideo() {
        return mDoubleLensTakeVideo;
    }

    public TextView getmDoubleLensTakeVideoTime() {
        return mDoubleLensTakeVideoTime;
    }

    public View getmDoubleLensTakeVideoTimeDot() {
        return mDoubleLensTakeVideoTimeDot;
    }

    public BottomView getmBottomView() {
        return mBottomView;
    }

    public boolean isDoubleLensModel() {
        return isDoubleLensModel;
    }

    /**
     * No other method here changes this flag, so it stays false until the activity sets it.
     */
    public void setDoubleLensModel(boolean doubleLensModel) {
        isDoubleLensModel = doubleLensModel;
    }

    public void setTakeVideoing(boolean takeVideoing) {
        isTakeVideoing = takeVideoing;
    }

    public boolean isTakePhoto() {
        return isTakePhoto;
    }

    public int getCurrentType() {
        return currentType;
    }

    public boolean isLicCheckError() {
        return isLicCheckError;
    }

    public void setLicCheckError(boolean licCheckError) {
        isLicCheckError = licCheckError;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }
}
