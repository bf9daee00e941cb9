/*
 * Shows the live preview from the connected camera and drives photo capture, video recording,
 * album access, battery display and screen rotation. The activity builds one BaseCameraView (a
 * UsbCameraView or an EarMirrorView), copies that view's controls into fields, and registers
 * itself with CameraManager for frames, capture results, device status, battery, offline and
 * hardware-key events. Those callbacks, the recording Timer and the permission dialogs all post
 * messages to mHandler, so the UI is updated on the main thread inside one switch. A non-null
 * timer marks an active recording. Each rotation rebuilds the camera view and rewires every
 * control, and onDestroy removes the observers and stops any recording still running.
 */
package com.valsadex.bkCamera.uirelated.functionpage.camerashow;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.WDApplication;
import com.valsadex.bkCamera.logicrelated.camera.CameraEventObserver;
import com.valsadex.bkCamera.logicrelated.camera.CameraManager;
import com.valsadex.bkCamera.logicrelated.permissionmanage.PermissionInstans;
import com.valsadex.bkCamera.uirelated.BaseActivity;
import com.valsadex.bkCamera.uirelated.functionpage.camerashow.view.BaseCameraView;
import com.valsadex.bkCamera.uirelated.functionpage.camerashow.view.EarMirrorView;
import com.valsadex.bkCamera.uirelated.functionpage.camerashow.view.UsbCameraView;
import com.valsadex.bkCamera.uirelated.other.FunctionSwitch;
import com.valsadex.bkCamera.uirelated.other.MainFrameHandleInstance;
import com.valsadex.bkCamera.uirelated.other.dialog.DeviceUsePromptDialog;
import com.valsadex.bkCamera.uirelated.other.dialog.GeneralDialog;
import com.valsadex.bkCamera.uirelated.other.dialog.LoadingDialog;
import com.valsadex.bkCamera.uirelated.other.dialog.LowBatteryDialog;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.Constant;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.SpUtils;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.SystemUtil;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.UtilTools;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.VideoUtils;
import com.valsadex.bkCamera.uirelated.other.logmanage.LogWD;
import com.valsadex.bkCamera.uirelated.other.view.BottomView;
import com.jni.WifiCameraApi;
import com.jni.WifiCameraInfo.WifiCameraLedStatus;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 相机画面展示界面
 */
public class CameraShowActivity extends BaseActivity implements View.OnClickListener, CameraEventObserver.OnAcceptBitmapListener, CameraEventObserver.OnTakePhotoOrRecoderListener, CameraEventObserver.OnWifiCameraInfoListener, CameraEventObserver.OfflineListener, CameraEventObserver.OnBatteryAndChargingListener, CameraEventObserver.OnKeyPhotoOrRecoderListener, CameraEventObserver.OnKeyZoomListener {
    /**
     * Holds exactly one BaseCameraView at a time; initData and sceenOrientation both clear it
     * before adding a newly built view.
     */
    private RelativeLayout mContainerView;//View容器

    /**
     * View
     */
    private BaseCameraView mBaseCameraView;

    /**
     * Belongs to the current BaseCameraView and is replaced in setViewParameter whenever the view
     * is rebuilt.
     */
    private ImageView mCameraShow;
    /**
     * The most recent preview frame set by REFLASH_IMAGE_SHOW; takePhoto hands this frame to
     * CameraManager.takePhoto.
     */
    private Bitmap mBitmap;
    /**
     * 开启权限
     */
    public static final int NOT_SYSTEM_CAMERA_PERMISSION = 0x00000063;
    /**
     * 正在申请权限
     */
    private boolean mShowPermissson = false;
    /**
     * loading
     */
    private LoadingDialog loadingDialog;

    //===========================================共有展示
    /**
     * 返回按钮
     */
    protected ImageView mBackBtn;
    /**
     * 显示设备信息：电量、镜子
     */
    protected ImageView mBatteryIcon;
    /**
     * Like the other control fields, these point into the current BaseCameraView, so they go stale
     * once a rotation rebuilds it and setViewParameter has not yet run.
     */
    protected ImageView mMirrorIcon;
    private LinearLayout mMirrorRl;
    /**
     * 相册模式：图标、拍照、录制
     */
    protected ImageView mAlbum;
    private RelativeLayout mAlbumRl;
    protected ImageView mTakePhotoOrRecorder;
    /**
     * 中间的模式显示
     */
    private RelativeLayout mTakeVideoTimeRl;
    /**
     * Time label and blinking dot for the single-lens layout; the double-lens layout uses
     * mDoubleLensTakeVideoTime and its dot instead, chosen through isDoubleLensModel.
     */
    private TextView mTakeVideoTime;
    private View mTakeVideoTimeDot;
    /**
     * Loaded once in initData and reused by every recording start; stopRecoderUI clears it from
     * the dot view.
     */
    private Animation alphaAnimation;
    /**
     * 低电量提示
     */
    protected LowBatteryDialog mLowBatteryDialog;
    /**
     * 底部
     */
    private BottomView mBottomView;
    //===========================================双镜头展示
    private ImageView mDoubleLensTakePhoto;
    /**
     * Clicks on these two double-lens controls are wired in setViewParameter, not in
     * setViewListener.
     */
    private RelativeLayout mDoubleLensTakeVideo;
    /**
     * 中间的模式显示
     */
    private TextView mDoubleLensTakeVideoTime;
    private View mDoubleLensTakeVideoTimeDot;


    /**
     * Holds one of 0, 90, 180 or 270, as set by phoneAutoRotate. It starts at 0, so a first
     * reading near portrait counts as no change and triggers no rebuild.
     */
    private int mOrientation;//当前界面屏幕角度
    /**
     * Created only when automatic rotation applies (see initListener); onDestroy disables it and
     * sets it to null.
     */
    private OrientationEventListener mOrientationListener;// 屏幕方向改变监听器

    /**
     * Stores the "permanently denied" permission tags and the last saved file path.
     */
    private SpUtils spUtils;
    /**
     * 拍照
     */
    public static final int TAKE_PHOTO_MODEL = 112;
    /**
     * 录像
     */
    public static final int TAKE_VIDEO_MODEL = 113;
    /**
     * 相册
     */
    public static final int SHOW_ALBUM_MODEL = 114;
    /**
     * 保存当前拍照或者录制点击模式（优先显示再弹权限申请）
     */
    public static int CURRENT_SHOW_MODEL = TAKE_PHOTO_MODEL;
    /**
     * 录制  计时开启
     */
    private Timer timer;
    /**
     * HANDLE  更新录制时间
     */
    public static final int TAKE_VIDEO_REFLASH_TIME = 1;
    /**
     * HANDLE  拍照 和 录制结束 loading关闭
     */
    public static final int TAKE_PHOTO_VIDEO_END = 2;
    /**
     * 打开LED消息
     */
    public static final int SEND_OPEN_LED_MSG = 1001;
    /**
     * 录制达到最大时长后自动结束并重新录制
     */
    public static final int RECODER_AUTO_END = 1002;
    /**
     * 拍照
     */
    public static final int KEY_DOWN_TO_PHOTO = 250;
    /**
     * 录制
     */
    public static final int KEY_DOWN_TO_VIDEO = 251;
    /**
     * 变焦
     */
    public static final int KEY_DOWN_TO_ZOOM = 252;
    /**
     * 刷新预览画面
     */
    public static final int REFLASH_IMAGE_SHOW = 100;
    /**
     * 刷新设备 信息
     */
    public static final int REFLASH_DEVICE_INFO = 101;
    /**
     * 跳转设置页的请求码
     */
    private int currentGoSettingCode;
    /**
     * 视频自动停止
     */
    private boolean isAutoStop = false;
    /**
     * 录制时间最大为10分钟
     */
    private final Handler mHandler = new Handler() {
        // Overrides dispatchMessage rather than handleMessage, so every message goes straight into
        // this switch. Because the handler is built as a field of the activity, it runs on the
        // main thread, where the Timer, the CameraManager callbacks and the dialogs send their
        // work.
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case TAKE_VIDEO_REFLASH_TIME://点击拍照点击录制  刷新录制时间
                    // The seconds come from ReflashTimerTask's counter; timeToStr2 receives
                    // milliseconds, so 75 seconds is passed as 75000.
                    int seconds = (int) msg.obj;
                    //更新时分秒
                    String strTime = VideoUtils.timeToStr2(seconds * 1000);
                    if (mBaseCameraView.isDoubleLensModel()) {
                        mDoubleLensTakeVideoTime.setText(strTime);
                    } else {
                        mTakeVideoTime.setText(strTime);
                    }

                    // At 600 seconds, which is 10 minutes, the recording is stopped on purpose.
                    // The timer is cancelled first so no further ticks arrive while the stop is in
                    // progress.
                    if (seconds >= 600) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        // Tells onTakePhotoOrRecoderListener that this stop was automatic, so it
                        // restarts recording through RECODER_AUTO_END instead of finishing the UI.
                        isAutoStop = true;
                        CameraManager.getInstance().stopVideoRecoder(CameraShowActivity.this);
                    }
                    break;
                case TAKE_PHOTO_VIDEO_END://保存图片视频结束
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    // arg1 carries the capture type and arg2 a failure flag, both set in
                    // onTakePhotoOrRecoderListener.
                    String savePath = (String) msg.obj;
                    int isEnd = msg.arg2;

                    // The flag is inverted here: an arg2 of 0, meaning no failure, becomes isEnd
                    // 1. For example, a successful save arrives as arg2 0, becomes isEnd 1, shows
                    // the success toast and calls saveFileFinish.
                    if (isEnd == 0) {
                        isEnd = 1;//1为保存成功
                    } else {
                        isEnd = 0;
                    }
                    int type = msg.arg1;//2代表是录制
                    // Re-enables the shutter that takePhoto disabled, for both photo and video
                    // results.
                    mTakePhotoOrRecorder.setEnabled(true);
                    if (type == 2) {
                        if (!isFinishing() && !isDestroyed()) {
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                UtilTools.showResultToastForPortrait(CameraShowActivity.this, isEnd == 1);
                            } else {
                                UtilTools.showResultToastForLand(CameraShowActivity.this, isEnd == 1);
                            }

                            if (type == 2) {
                                // Only a finished recording (type 2) tears down the recording UI
                                // and its timer.
                                stopRecoderUI();
                            }
                        }
                    }

                    // Only successful saves pass the path to the camera view; after a failure the
                    // view is not told about any file.
                    if (isEnd != 0)//保存成功后通知界面
                    {
                        mBaseCameraView.saveFileFinish(savePath);
                    }
                    break;
                case RECODER_AUTO_END:
                    //重新刷新录制时间
                    Log.d("liusheng", "自动结束  重新录制");
                    // Reached only after an automatic stop at 600 seconds. A fresh Timer with a
                    // new ReflashTimerTask restarts the count at 0, and recording begins again
                    // without going back through startRecoderUI, so the recording UI stays as it
                    // was.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    if (mBaseCameraView.isDoubleLensModel()) {
                        mDoubleLensTakeVideoTime.setText("00:00");
                    } else {
                        mTakeVideoTime.setText("00:00");
                    }
                    timer = new Timer();
                    timer.schedule(new ReflashTimerTask(), 0, 1000);
                    CameraManager.getInstance().startVideoRecoder();//开启录制
                    break;
                case REFLASH_IMAGE_SHOW://展示预览
                    // Frames are posted here by onAcceptBitmap; the field is kept so a later photo
                    // uses this frame.
                    mBitmap = (Bitmap) msg.obj;
                    mCameraShow.setImageBitmap(mBitmap);
                    break;
                case NOT_SYSTEM_CAMERA_PERMISSION://未接收到系统相机权限
                    // Starts the camera-permission flow, which either requests the permission or,
                    // if it was denied permanently, offers the settings page.
                    getSystemCameraPermission();
                    break;
                case KEY_DOWN_TO_PHOTO:
                    //录制中按键则结束录制
                    if (timer == null) {
                        // No timer means no recording, so the key takes a photo; during a
                        // recording it is routed to TAKE_VIDEO_MODEL, and takeVideo then stops the
                        // recording.
                        checkPermission(TAKE_PHOTO_MODEL);
                    } else {
                        checkPermission(TAKE_VIDEO_MODEL);
                    }
                    break;
                case KEY_DOWN_TO_VIDEO:
                    // Both the recording-begin and recording-end keys post this message; takeVideo
                    // toggles between the two based on timer.
                    checkPermission(TAKE_VIDEO_MODEL);
                    break;
                case KEY_DOWN_TO_ZOOM:

                    break;
                case REFLASH_DEVICE_INFO:
                    // Updates the icon and low-battery dialog first, then passes the same status
                    // to the camera view.
                    WifiCameraStatusInfo mWifiCameraStatusInfo = (WifiCameraStatusInfo) msg.obj;
                    reflashDeviceInfo(mWifiCameraStatusInfo);
                    if (mBaseCameraView != null) {
                        mBaseCameraView.deviceWorkModel(mWifiCameraStatusInfo);
                    }
                    break;
                // Switches the device LED on with closeOrOpenDeviceLed.
                case SEND_OPEN_LED_MSG:
                    //打开LED
                    closeOrOpenDeviceLed(true);
                    break;
                case 205:
                    // Opens the app details settings page, using the request code that
                    // showGoSettingPermissionDialog chose.
                    goSettingPermission();
                    break;
                default:
                    break;
            }
        }

        ;
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView must find the container before initData adds the camera
        // view, and initListener uses the control fields that initData copied through
        // setViewParameter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camerashow);
        SystemUtil.setTransparent(CameraShowActivity.this);
        initView();
        initData();
        initListener();
        registerBoadcastReceiverHandle();
        // The usage prompt shows once while FunctionSwitch.isShowUserPromptDialog stays false, and
        // never for M5 or M3.
        if (!FunctionSwitch.isM5 && !FunctionSwitch.isM3 && FunctionSwitch.isShowUserPromptDialog) {
            FunctionSwitch.isShowUserPromptDialog = false;
            new DeviceUsePromptDialog(CameraShowActivity.this).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 开启或关闭设备LED灯
     *
     * @param status
     */
    public void closeOrOpenDeviceLed(boolean status) {
        // The native LED call runs on its own thread so the caller's thread does not wait on the
        // device.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WifiCameraLedStatus mWifiCameraLedStatus = new WifiCameraLedStatus();
                if (status) {
                    // ledStatue 0关闭 1开启
                    mWifiCameraLedStatus.ledStatus = 1;
                    mWifiCameraLedStatus.lightValue = 100;
                } else {
                    // A request to switch off is dropped while a storage permission request is
                    // pending (mShowPermissson), so the LED stays on.
                    if (mShowPermissson) {
                        return;
                    }
                    mWifiCameraLedStatus.ledStatus = 0;
                    mWifiCameraLedStatus.lightValue = 0;
                }

                // The result is only logged; a failed call changes nothing else in the activity.
                int result = WifiCameraApi.getInstance().gWifiCamera.cameraLedStatusSet(mWifiCameraLedStatus, 1);
                LogWD.writeMsg(this, 16, "closeOrOpenDeviceLed : " + result + "   isOpen: " + status);
            }
        }).start();


    }

    @Override
    protected void onDestroy() {
        // Removes the activity from all seven CameraManager observer types it may have joined, and
        // unregisters the local license receiver.
        super.onDestroy();
        LocalBroadcastManager.getInstance(CameraShowActivity.this).unregisterReceiver(mRegisterBoadcastReceiver);
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.TYPE_TAKE_PHOTO_OR_RECODER, this);
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.TYPE_ACCEPT_BITMAP, this);
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.TYPE_WIFI_CAMERA_INFO, this);
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.TYPE_BATTERY_AND_CHARGING, this);
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.TYPE_OFFLINE, this);
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.TYPE_KEY_PHOTO_OR_RECODER, this);
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.TYPE_KEY_ZOOM, this);
        if (mBaseCameraView != null) {
            mBaseCameraView.onDestory();
        }

        // A non-null timer means a recording is still running, so it is stopped here with the
        // activity as the listener.
        if (timer != null) {
            timer.cancel();
            timer = null;
            CameraManager.getInstance().stopVideoRecoder(CameraShowActivity.this);
        }
        // Leaves the camera with mirroring off and zoom back at 1.0 for whatever screen comes
        // next.
        CameraManager.getInstance().mirrorSwitch(false);

        FunctionSwitch.zooRratios = 1.0f;
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
    }

    private void initView() {
        mContainerView = findViewById(R.id.app_content_view);
    }

    private void initData() {
        // Resets the shared zoom ratio so each visit starts at 1.0.
        FunctionSwitch.zooRratios = 1.0f;
        spUtils = new SpUtils(CameraShowActivity.this);
        //录制中点点反应动画
        alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.recode_dot);
        // When CameraManager.mProgrammeType is 4, a UsbCameraView is built; otherwise an
        // EarMirrorView is built. Both start in portrait (false) and in photo mode (true), and the
        // EarMirrorView also receives type 1.
        if (CameraManager.mProgrammeType == 4) {
            mBaseCameraView = new UsbCameraView(CameraShowActivity.this, false, mHandler, true);
        } else {
            mBaseCameraView = new EarMirrorView(CameraShowActivity.this, false, mHandler, true, 1);
        }
        // Removes any child before adding the new view, so the container holds only one camera
        // view.
        mContainerView.removeAllViews();
        mContainerView.addView(mBaseCameraView);
        setViewParameter();
        // Locks the new view at once when the license flag is set, so its controls do not respond.
        if (FunctionSwitch.Lic_Need_Online_Burning) {
            if (mBaseCameraView != null) {
                mBaseCameraView.setLicCheckError(true);
                mBaseCameraView.licCheckFiald();
            }
        }
        Log.d("liusheng", "CameraManager.mProgrammeType:" + CameraManager.mProgrammeType);
        // For programme type 5, the cached device status is read so the battery icon is drawn
        // before the first status callback arrives.
        if (CameraManager.mProgrammeType == 5) {
            //电池信息
            WifiCameraStatusInfo info = CameraManager.getInstance().getWifiCameraStatusInfo();
            reflashDeviceInfo(info);
        }
    }


    /**
     * Keeps the screen awake so the window brightness setting is not reset, then sets brightness
     * to 0.7 on the 0 to 1 scale.
     */
    private void setScreenBrightness() {
        //增加flag不让设备待机，否则屏幕亮度会变回去
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogWD.writeMsg(this, 32768, "setScreenBrightness()");
        //增加系统屏幕亮度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = 0.7f;
        getWindow().setAttributes(params);
    }

    /**
     * 保存viewIcon 用以联动设置
     * 相同ID
     */
    private void setViewParameter() {
        // Copies the controls of the current camera view into this activity's fields. It must run
        // again after each rebuild, or clicks and UI updates would go to the controls of the
        // destroyed view.
        mBackBtn = mBaseCameraView.getmBackBtn();
        mCameraShow = mBaseCameraView.getmCameraShow();
        mBatteryIcon = mBaseCameraView.getmElectricity();
        mMirrorIcon = mBaseCameraView.getmMirrorIcon();
        mMirrorRl = mBaseCameraView.getmMirrorRl();
        mTakePhotoOrRecorder = mBaseCameraView.getmTakePhotoOrRecorder();
        mAlbum = mBaseCameraView.getmAlbum();
        mAlbumRl = mBaseCameraView.getmAlbumRl();
        mTakeVideoTimeRl = mBaseCameraView.getmTakeVideoTimeRl();
        mTakeVideoTime = mBaseCameraView.getmTakeVideoTime();
        mTakeVideoTimeDot = mBaseCameraView.getmTakeVideoTimeDot();
        mBottomView = mBaseCameraView.getmBottomView();
        mDoubleLensTakePhoto = mBaseCameraView.getmDoubleLensTakePhoto();
        mDoubleLensTakeVideo = mBaseCameraView.getmDoubleLensTakeVideo();
        mDoubleLensTakeVideoTime = mBaseCameraView.getmDoubleLensTakeVideoTime();
        mDoubleLensTakeVideoTimeDot = mBaseCameraView.getmDoubleLensTakeVideoTimeDot();

        // The double-lens and album controls are checked for null before their listeners are set.
        if (mDoubleLensTakePhoto != null) {
            mDoubleLensTakePhoto.setOnClickListener(this);
        }
        if (mDoubleLensTakeVideo != null) {
            mDoubleLensTakeVideo.setOnClickListener(this);
        }
        if (mAlbum != null) {
            mAlbum.setOnClickListener(this);
        }


    }

    private void initListener() {
        setViewListener();
        CameraManager.getInstance().setOnAcceptBitmapListener(this);
        // The status and battery listeners are added only if the battery icon is visible when the
        // activity starts; a rebuild later does not revisit this choice.
        if (mBatteryIcon.getVisibility() == View.VISIBLE) {
            CameraManager.getInstance().setOnWifiCameraInfoListener(CameraShowActivity.this);
            CameraManager.getInstance().setOnBatteryAndChargingListener(CameraShowActivity.this);
        }
        CameraManager.getInstance().setOnOfflineListener(CameraShowActivity.this);
        CameraManager.getInstance().setOnOnKeyPhotoOrRecoderListener(this);
        CameraManager.getInstance().setOnOnKeyZoomListener(this);
        //自动旋转
        if (!FunctionSwitch.isM5 && !FunctionSwitch.isM3 && CameraManager.mProgrammeType != 4) {
            // Automatic rotation is left off for M5, for M3 and for programme type 4.
            setAutoOrentationEvent();
        }
    }

    /**
     * 自动旋转
     */
    private void setAutoOrentationEvent() {
        // Each angle reading goes to phoneAutoRotate, which decides whether to rebuild for a new
        // orientation.
        mOrientationListener = new OrientationEventListener(CameraShowActivity.this) {
            @Override
            public void onOrientationChanged(int rotation) {
                phoneAutoRotate(rotation);
            }
        };
        mOrientationListener.enable();
    }

    private void setViewListener() {
        // setOnclickListener skips null controls, so a layout that lacks some of these views still
        // wires the rest.
        setOnclickListener(mBackBtn);
        setOnclickListener(mMirrorIcon);
        setOnclickListener(mTakePhotoOrRecorder);
        setOnclickListener(mAlbum);
        setOnclickListener(mMirrorRl);
        setOnclickListener(mAlbumRl);
    }

    public void setOnclickListener(View v) {
        if (v != null) {
            v.setOnClickListener(this);
        }
    }


    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // While the license lock is on, every click is ignored.
        if (mBaseCameraView != null) {
            if (mBaseCameraView.isLicCheckError()) {
                //licence 加密后控件点击灭有响应事件
                return;
            }

            // Uses a 200 ms debounce stored on the camera view. For example, taps at t=0 and t=150
            // ms run the first and drop the second. A rebuilt view starts with its own stored
            // time.
            if (System.currentTimeMillis() - mBaseCameraView.getLastClickTime() < 200) {
                return;
            }
            mBaseCameraView.setLastClickTime(System.currentTimeMillis());
        }

        int i = view.getId();
        if (i == R.id.camerashow_back) {
            finish();
        } else if (i == R.id.camerashow_mirror_rl || i == R.id.camerashow_mirror_change) {//镜像切换
            // The mirror row and the mirror icon both toggle mirroring on the current view.
            mBaseCameraView.mirrorChange();
        } else if (i == R.id.camerashow_take_photo) {

            // The shared shutter button follows the view's current mode: it takes a photo in photo
            // mode and starts or stops a recording otherwise.
            if (mBaseCameraView.isTakePhoto()) {
                checkPermission(TAKE_PHOTO_MODEL);
            } else {
                checkPermission(TAKE_VIDEO_MODEL);
            }
        } else if (i == R.id.camerashow_album_rl || i == R.id.camerashow_album || i == R.id.album_model_img) {
            checkPermission(SHOW_ALBUM_MODEL);
        } else if (i == R.id.double_lens_model_take_photo) {
            checkPermission(TAKE_PHOTO_MODEL);
        } else if (i == R.id.double_lens_model_take_video) {
            checkPermission(TAKE_VIDEO_MODEL);
        }
    }

    /**
     * 切换横竖屏
     */
    public void changeLandOrPortrait(boolean isAutoChange) {
        // In automatic mode mOrientation picks the layout: 0 and 180 give portrait, 90 gives
        // reverse landscape and 270 gives landscape. Any other value changes nothing.
        if (isAutoChange) {
            if (mOrientation == 0 || mOrientation == 180) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                changeScreen(false);
                sceenOrientation(false);

            } else if (mOrientation == 90) {
                // A reading of 90 means the phone is rotated so the reverse landscape orientation
                // stays upright.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                changeScreen(true);
                sceenOrientation(true);

            } else if (mOrientation == 270) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                changeScreen(true);
                sceenOrientation(true);
            }
        } else {
            // In manual mode the code flips from the current configuration: portrait becomes
            // landscape, and anything else becomes portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                changeScreen(true);
                sceenOrientation(true);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                changeScreen(false);
                sceenOrientation(false);
            }
        }

    }

    private void sceenOrientation(boolean isLand) {
        // Reads the photo or video mode and the current type from the old view before destroying
        // it, so the new view opens in the same state.
        boolean isTakePhoto = mBaseCameraView.isTakePhoto();
        int type = mBaseCameraView.getCurrentType();
        if (mBaseCameraView != null) {
            mBaseCameraView.onDestory();
        }
        // The view class is chosen by the same programme-type rule as in initData, but now with
        // the new orientation.
        if (CameraManager.mProgrammeType == 4) {
            mBaseCameraView = new UsbCameraView(CameraShowActivity.this, isLand, mHandler, isTakePhoto);
        } else {
            mBaseCameraView = new EarMirrorView(CameraShowActivity.this, isLand, mHandler, isTakePhoto, type);
        }
        mContainerView.removeAllViews();
        mContainerView.addView(mBaseCameraView);

        // The frame listener is removed and then added again, so it is registered only once
        // against the rebuilt view.
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.TYPE_ACCEPT_BITMAP, this);
        CameraManager.getInstance().setOnAcceptBitmapListener(this);
        // Clears the shared CAMERASHOW_IS_HIDE flag each time the view is rebuilt.
        Constant.CAMERASHOW_IS_HIDE = false;
        // Puts the license lock back on the new view, since a fresh view starts unlocked.
        if (FunctionSwitch.Lic_Need_Online_Burning) {
            if (mBaseCameraView != null) {
                mBaseCameraView.setLicCheckError(true);
                mBaseCameraView.licCheckFiald();
            }
        }
        // Rewires the fields and listeners to the new view's controls; the order is required
        // because setViewListener reads the fields that setViewParameter has just set.
        setViewParameter();
        setViewListener();
        // Redraws only the battery icon from cached status; the low-battery dialog logic does not
        // run on rotation.
        if (CameraManager.mProgrammeType == 5) {
            WifiCameraStatusInfo info = CameraManager.getInstance().getWifiCameraStatusInfo();
            if (info != null) {
                reflashBatteryInfo(info.battery, info.isCharge);
            }
        }

    }


//==========================================监听OnAcceptBitmapListener======================监听回调===================================================================================>

    @Override
    public void onAcceptBitmap(Bitmap bitmap) {
        // Frames that arrive while the activity is finishing are dropped; the others go to the
        // main thread as REFLASH_IMAGE_SHOW.
        if (!isDestroyed() && !isFinishing()) {
            Message tbMsg = Message.obtain();
            tbMsg.obj = bitmap;
            tbMsg.what = REFLASH_IMAGE_SHOW;
            mHandler.sendMessage(tbMsg);
        }
    }

//==========================================OnWifiCameraInfoListener======================监听回调===================================================================================>

    /**
     * 设备信息回调
     *
     * @param wifiCameraStatusInfo
     */
    @Override
    public void onWifiCameraInfoListener(WifiCameraStatusInfo wifiCameraStatusInfo) {
        LogWD.writeMsg(this, 8, "CamerashowActivity  收到设备状态信息变化回调");
        if (wifiCameraStatusInfo == null) {
            LogWD.writeMsg(this, 8, "CamerashowActivity  wifiCameraStatusInfo为空");
        } else {
            LogWD.writeMsg(this, 8, "CamerashowActivity  电量信息: " + wifiCameraStatusInfo.battery);
        }

        // The status is posted even when null. reflashDeviceInfo returns early for null, and
        // deviceWorkModel receives the null as it is.
        Message msg = Message.obtain();
        msg.obj = wifiCameraStatusInfo;
        msg.what = REFLASH_DEVICE_INFO;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onBatteryAndCharging(float battery, boolean isCharge) {
        // Turns a battery callback into the same status object that REFLASH_DEVICE_INFO expects.
        // The cast truncates, so 45.9 becomes 45.
        WifiCameraStatusInfo wifiCameraStatusInfo = new WifiCameraStatusInfo();
        wifiCameraStatusInfo.Setbattery((int) battery);
        wifiCameraStatusInfo.SetisCharge(isCharge ? 1 : 0);
        // Marks low-power-off at 10 or below, so 10.0 gives 1 and 10.5 gives 0.
        wifiCameraStatusInfo.SetisLowPowerOff(battery <= 10 ? 1 : 0);


        Message msg = Message.obtain();
        msg.obj = wifiCameraStatusInfo;
        msg.what = REFLASH_DEVICE_INFO;
        mHandler.sendMessage(msg);
    }

    /**
     * 设备状态信息
     * isusedbyother被其他用户占用
     * battery 电量信息
     * isCharge 是否正在充电
     * isLowPowerOff 是否低电关机
     *
     * @param info
     */
    private void reflashDeviceInfo(WifiCameraStatusInfo info) {
        // A null status leaves the icon and dialogs unchanged.
        if (info == null) {
            return;
        }
        // When the device is used by another user the activity finishes, yet the battery UI below
        // is still updated in this same call.
        if (info.isusedbyother == 1) {
            finish();
        }

        int battery = info.battery;
        int isCharge = info.isCharge;
        // Draws the icon first, then decides whether to show or dismiss the low-battery dialog.
        reflashBatteryInfo(battery, isCharge);
        lowerBatteryHandler(isCharge, battery);

    }

    /**
     * 刷新电量信息
     */
    private void reflashBatteryInfo(int battery, int isCharge) {

        // Picks the icon in 20-point bands: 0 or below, 1 to 20, 21 to 40, 41 to 60, 61 to 80 and
        // 81 to 100. For example, 35 shows the 40 icon. Values above 100 leave the current icon
        // unchanged. M3 and M5 use their own icon set.
        if (FunctionSwitch.isM3 || FunctionSwitch.isM5) {
            if (isCharge == 1) {//充电
                if (battery <= 0) {
                    mBatteryIcon.setImageResource(R.drawable.ic_charing_0);
                } else if (battery <= 20) {
                    mBatteryIcon.setImageResource(R.drawable.ic_charing_20);
                } else if (battery <= 40) {
                    mBatteryIcon.setImageResource(R.drawable.ic_charing_40);
                } else if (battery <= 60) {
                    mBatteryIcon.setImageResource(R.drawable.ic_charing_60);
                } else if (battery <= 80) {
                    mBatteryIcon.setImageResource(R.drawable.ic_charing_80);
                } else if (battery <= 100) {
                    mBatteryIcon.setImageResource(R.drawable.ic_charing_100);
                }
            } else {
                if (battery <= 0) {
                    mBatteryIcon.setImageResource(R.drawable.ic_battery_0);
                } else if (battery <= 20) {
                    mBatteryIcon.setImageResource(R.drawable.ic_battery_20);
                } else if (battery <= 40) {
                    mBatteryIcon.setImageResource(R.drawable.ic_battery_40);
                } else if (battery <= 60) {
                    mBatteryIcon.setImageResource(R.drawable.ic_battery_60);
                } else if (battery <= 80) {
                    mBatteryIcon.setImageResource(R.drawable.ic_battery_80);
                } else if (battery <= 100) {
                    mBatteryIcon.setImageResource(R.drawable.ic_battery_100);
                }
            }
        } else if (isCharge == 1) {//充电
            if (battery <= 0) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery_gear_0_charing);
            } else if (battery <= 20) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery_gear_20_charing);
            } else if (battery <= 40) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery_gear_40_charing);
            } else if (battery <= 60) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery_gear_60_charing);
            } else if (battery <= 80) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery_gear_80_charing);
            } else if (battery <= 100) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery_gear_100_charing);
            }
        } else {
            if (battery <= 0) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery_gear_0);
            } else if (battery <= 20) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery_gear_20);
            } else if (battery <= 40) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery_gear_40);
            } else if (battery <= 60) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery_gear_60);
            } else if (battery <= 80) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery_gear_80);
            } else if (battery <= 100) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery_gear_100);
            }
        }

        // The prompts are re-armed only after the 5% prompt has been used up: once the device
        // charges to 30 or more, both the 5% and the 20% prompts can show again.
        if (!FunctionSwitch.isShowLowBattery5) {
            //充电且电量不低于30时重置低电量提示
            if (isCharge == 1 && battery >= 30) {
                FunctionSwitch.isShowLowBattery20 = true;
                FunctionSwitch.isShowLowBattery5 = true;
            }
        }
    }

    /**
     * 电量处理
     */
    private void lowerBatteryHandler(int isCharge, int battery) {
        //充电时不弹框

        if (isCharge == 1) {//充电时关闭低电量弹窗
            if (mLowBatteryDialog != null && mLowBatteryDialog.isShowing()) {
                mLowBatteryDialog.dismiss();
            }
        } else if (battery <= 5) {
            // Each threshold prompt shows once until reflashBatteryInfo re-arms it. For example,
            // battery 15 shows the 20% prompt, and a later 4 shows the 5% prompt.
            if (FunctionSwitch.isShowLowBattery5) {
                FunctionSwitch.isShowLowBattery5 = false;
                showLowerBatteryDialog(true);
            }
        } else if (battery <= 20) {
            // Covers 6 to 20 when not charging.
            if (FunctionSwitch.isShowLowBattery20) {
                FunctionSwitch.isShowLowBattery20 = false;
                showLowerBatteryDialog(false);
            }
        } else {
            // Above 20 and not charging, any open low-battery dialog is closed.
            if (mLowBatteryDialog != null && mLowBatteryDialog.isShowing()) {
                mLowBatteryDialog.dismiss();
            }
        }
    }

    /**
     * 弹出低电量弹窗
     *
     * @param isShowLowBatteryDialog5
     */
    private void showLowerBatteryDialog(boolean isShowLowBatteryDialog5) {
        if (!isDestroyed() && !isFinishing()) {

            // Any dialog already open is dismissed first, so at most one low-battery dialog is
            // shown.
            if (mLowBatteryDialog != null) {
                if (mLowBatteryDialog.isShowing()) {
                    mLowBatteryDialog.dismiss();
                }
            }
            mLowBatteryDialog = new LowBatteryDialog(CameraShowActivity.this, isShowLowBatteryDialog5);
            // The dialog cannot be closed by touching outside or by pressing back, so the user
            // must respond to it.
            mLowBatteryDialog.setCanceledOnTouchOutside(false);
            mLowBatteryDialog.setCancelable(false);
            mLowBatteryDialog.show();
        }
    }

    @Override
    public void onOnlineListener() {

    }

    @Override
    public void onOfflineListener() {
        // Closes the low-battery dialog before leaving, because the device has gone offline.
        if (mLowBatteryDialog != null) {
            if (mLowBatteryDialog.isShowing()) {
                mLowBatteryDialog.dismiss();
            }
        }
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    @Override
    public void onConnectingListener() {

    }

    @Override
    public void onConnectErrorListener(int i) {

    }

    @Override
    public void onUpdataDeviceListener() {

    }
//==========================================摄像预览界面联动======================拍照、录制权限管理===================================================================================>

    private void getSystemCameraPermission() {
        // A stored tag means the user earlier denied the permission in a way that stops the system
        // from asking again, so the only option left is the settings page.
        boolean isNotMindSystemCameraPermission = spUtils.getBoolean("SYSTEM_CAMERA_PERMISSION_TAG", false);
        if (isNotMindSystemCameraPermission) {
            showGoSettingPermissionDialog(R.string.App_System_Camera_Permission_Title_Android);
        } else {
            PermissionInstans.getInstance().requestCameraPermission(this);
        }
    }

    /**
     * 点击拍照或者录制事件后检测存储卡权限
     *
     * @param type
     */
    private void checkPermission(int type) {
        //提示外部存储
        if (PermissionInstans.getInstance().isHavaStoragePermission(CameraShowActivity.this)) {
            // With storage access granted, the requested action runs at once.
            if (type == TAKE_PHOTO_MODEL) {
                takePhoto();
            } else if (type == TAKE_VIDEO_MODEL) {
                takeVideo();
            } else if (type == SHOW_ALBUM_MODEL) {
                gotoAlbumList();
            }
        } else {
            // Without storage access, the action is postponed until the permission result arrives.
            startRequestPermission(type);
        }
    }

    /**
     * 开启存储空间  权限申请
     *
     * @param type
     */
    private void startRequestPermission(int type) {
        // Set before requesting so closeOrOpenDeviceLed keeps the LED on;
        // onRequestPermissionsResult clears it.
        mShowPermissson = true;
        SpUtils spUtils = new SpUtils(CameraShowActivity.this);
        // This local SpUtils shadows the field but reads the same tag.
        boolean isNotMindStoragePermission = spUtils.getBoolean("STORAGE_PERMISSION_TAG", false);
        if (isNotMindStoragePermission) {
            showGoSettingPermissionDialog(R.string.App_Permission_Title);
        } else {
            // Stores the pending action in a static field so onRequestPermissionsResult can resume
            // it. On the settings-dialog path the previous value is kept.
            CURRENT_SHOW_MODEL = type;
            PermissionInstans.getInstance().requestStoragePermission(CameraShowActivity.this);
        }

    }

    /**
     * 开启权限提示
     */
    private void showGoSettingPermissionDialog(int infoID) {
        // Chooses the request code for the settings page: 131 for storage and 132 for camera. Any
        // other text id keeps the previous code.
        if (infoID == R.string.App_Permission_Title) {
            currentGoSettingCode = 131;
        } else if (infoID == R.string.App_System_Camera_Permission_Title_Android) {
            currentGoSettingCode = 132;
        }
        // The dialog receives mHandler, and message 205 on that handler opens the settings page.
        // The button texts are set after show().
        GeneralDialog dialog = new GeneralDialog(CameraShowActivity.this, mHandler, infoID);
        dialog.show();
        dialog.setButtonText(R.string.App_Go_Setting, R.string.App_Button_Cancel);
    }

    private void goSettingPermission() {
        // Opens this app's details page in system settings; onActivityResult checks the result
        // under currentGoSettingCode.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, currentGoSettingCode);
    }

    /**
     * 权限申请结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any permission result ends the pending state, which lets the LED be switched off again.
        mShowPermissson = false;
        // Request code 133 is handled as the storage result and 134 as the camera result.
        if (requestCode == 133) {
            if (PermissionInstans.getInstance().isHavaStoragePermission(CameraShowActivity.this)) {
                // The temporary cache directory is created before the postponed photo, video or
                // album action runs.
                WDApplication.getInstance().createTempCacheDir();
                if (CURRENT_SHOW_MODEL == TAKE_PHOTO_MODEL) {
                    takePhoto();
                } else if (CURRENT_SHOW_MODEL == TAKE_VIDEO_MODEL) {
                    takeVideo();
                } else if (CURRENT_SHOW_MODEL == SHOW_ALBUM_MODEL) {
                    gotoAlbumList();
                }
            } else {
                // When the permission is denied and no rationale may be shown, the denial is
                // treated as permanent, so later requests go straight to the settings dialog.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    spUtils.putBoolean("STORAGE_PERMISSION_TAG", true);
                }
            }
        } else if (requestCode == 134) {
            // The camera view is notified only once the system camera permission is granted.
            if (PermissionInstans.getInstance().isHavaSystemCameraPermission(this)) {
                if (mBaseCameraView != null)
                    mBaseCameraView.getSystemCameraPermissionEnd();
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    spUtils.putBoolean("SYSTEM_CAMERA_PERMISSION_TAG", true);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings page returns RESULT_CANCELED when the user goes back. If permission is
        // still missing, the prompt is shown again.
        if (resultCode == RESULT_CANCELED) {
            // After the storage settings page, a granted permission clears the permanent-denial
            // tag and creates the cache directory; the postponed action is not started here.
            if (requestCode == 131) {
                if (PermissionInstans.getInstance().isHavaStoragePermission(CameraShowActivity.this)) {
                    spUtils.putBoolean("STORAGE_PERMISSION_TAG", false);
                    WDApplication.getInstance().createTempCacheDir();
                    return;
                } else {
                    showGoSettingPermissionDialog(R.string.App_Permission_Title);
                }
            } else if (requestCode == 132) {
                // After the camera settings page, a granted permission clears its tag and notifies
                // the view; otherwise the prompt comes back.
                if (PermissionInstans.getInstance().isHavaSystemCameraPermission(this)) {
                    spUtils.putBoolean("SYSTEM_CAMERA_PERMISSION_TAG", false);
                    if (mBaseCameraView != null)
                        mBaseCameraView.getSystemCameraPermissionEnd();
                } else {
                    showGoSettingPermissionDialog(R.string.App_System_Camera_Permission_Title_Android);
                }
            }
        }
    }

//==========================================拍照或者录制======================拍照、录制事件触发===================================================================================>

    /**
     * 拍照
     */
    private void takePhoto() {
        // The shutter stays disabled until TAKE_PHOTO_VIDEO_END turns it back on.
        mTakePhotoOrRecorder.setEnabled(false);
        // The success toast is shown as soon as the capture starts, before any result comes back.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            UtilTools.showResultToastForPortrait(CameraShowActivity.this, true);
        } else {
            UtilTools.showResultToastForLand(CameraShowActivity.this, true);
        }
        // Passes the last shown preview frame, and this activity as the listener for the result.
        CameraManager.getInstance().takePhoto(mBitmap, this);
    }

    /**
     * 跳转到相册页
     */
    private void gotoAlbumList() {
        MainFrameHandleInstance.getInstance().showAlbumListActivity(this, false);
    }

    /**
     * 录制视频
     */
    private void takeVideo() {
        // Clearing the flag marks any stop from here as manual, so it will not restart recording.
        isAutoStop = false;
        // A null timer means idle, so recording starts; otherwise the recording is stopped and a
        // loading dialog stays up until TAKE_PHOTO_VIDEO_END.
        if (timer == null) {
            startRecoderUI();
            CameraManager.getInstance().startVideoRecoder();//开启录制
        } else {
            // The loading dialog is created once and reused for every stop.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(CameraShowActivity.this);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
            CameraManager.getInstance().stopVideoRecoder(this);
        }

    }

    /**
     * 开启录制UI
     */
    private void startRecoderUI() {
        // Back and album are disabled, and the album is drawn at half opacity, while recording.
        mBackBtn.setEnabled(false);
        if (mAlbum != null) {
            mAlbum.setEnabled(false);
            mAlbum.setAlpha(0.5f);
        }
        if (mAlbumRl != null) {
            mAlbumRl.setEnabled(false);
            mAlbumRl.setAlpha(0.5f);
        }
        if (mBaseCameraView != null) {
            mBaseCameraView.startRecoderUI();
        }
        // Shows the timer and the blinking dot of whichever layout is active.
        if (mBaseCameraView.isDoubleLensModel()) {
            mDoubleLensTakeVideoTime.setVisibility(View.VISIBLE);
            mDoubleLensTakeVideoTimeDot.setVisibility(View.VISIBLE);
            mDoubleLensTakeVideoTimeDot.startAnimation(alphaAnimation);
        } else {
            mTakeVideoTimeRl.setVisibility(View.VISIBLE);
            mTakeVideoTimeDot.startAnimation(alphaAnimation);
        }
        // The timer is started last; from then on a non-null timer is the recording flag checked
        // by takeVideo, the photo key and phoneAutoRotate.
        mBaseCameraView.setTakeVideoing(true);
        // The first tick runs with no delay, then once per second, so the label shows 00:00 at
        // once and then 00:01, 00:02 and so on.
        timer = new Timer();
        timer.schedule(new ReflashTimerTask(), 0, 1000);

    }

    /**
     * 结束录制UI
     */
    private void stopRecoderUI() {
        // Cancelling the timer first returns the activity to its idle state even if the UI updates
        // below fail.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mBackBtn.setEnabled(true);
        if (mAlbum != null) {
            mAlbum.setEnabled(true);
            mAlbum.setAlpha(1.0f);
        }
        if (mAlbumRl != null) {
            mAlbumRl.setEnabled(true);
            mAlbumRl.setAlpha(1f);
        }
        if (mBaseCameraView != null) {
            mBaseCameraView.stopRecoderUI();
        }
        if (mBaseCameraView.isDoubleLensModel()) {
            mDoubleLensTakeVideoTimeDot.clearAnimation();
            mDoubleLensTakeVideoTime.setVisibility(View.INVISIBLE);
            mDoubleLensTakeVideoTimeDot.setVisibility(View.INVISIBLE);
        } else {
            mTakeVideoTimeRl.setVisibility(View.GONE);
            mTakeVideoTimeDot.clearAnimation();
        }
        // Tells the view that recording has ended, matching setTakeVideoing(true) in
        // startRecoderUI.
        mBaseCameraView.setTakeVideoing(false);
        Message msg = Message.obtain();
        msg.obj = 0;
        // 0 seconds resets the time label to 00:00 for the next recording.
        msg.what = TAKE_VIDEO_REFLASH_TIME;
        mHandler.sendMessage(msg);

    }

    @Override
    public void onTakePhotoOrRecoderListener(boolean isSuccess, String imagePath, int type) {
        // Results that arrive while the activity is finishing are ignored entirely, including
        // saving the path.
        if (!isDestroyed() && !isFinishing()) {
            if (isSuccess) {
                // Remembers the latest saved file path in preferences.
                spUtils.putString(Constant.SAVE_FILE_LAST_PATH, imagePath);
            }
            // A video result after the automatic 10-minute stop goes to RECODER_AUTO_END to
            // restart recording, so no toast or loading-dialog handling happens for it.
            if (type == 2) {
                if (isAutoStop) {
                    isAutoStop = false;
                    mHandler.sendEmptyMessage(RECODER_AUTO_END);
                    return;
                }
            }

            LogWD.writeMsg(this, 2, "isSuccessful\uFF1A = " + isSuccess + "   savePath\uFF1A = " + imagePath + "   takeType\uFF1A = " + type);
            Message msg = Message.obtain();
            msg.what = TAKE_PHOTO_VIDEO_END;
            msg.obj = imagePath;
            msg.arg1 = type;
            // Encodes failure as 1 in arg2; TAKE_PHOTO_VIDEO_END inverts this value back.
            int end = 0;
            if (!isSuccess) {
                end = 1;
            }
            msg.arg2 = end;
            mHandler.sendMessage(msg);
        }

    }


    @Override
    public void onKeyTakePhoto() {
        // The photo key is handled only when this activity is on top and the license lock is off.
        if (UtilTools.checkActivityIsOnTop(CameraShowActivity.this, CameraShowActivity.class.getName())) {
            if (mBaseCameraView != null) {
                if (mBaseCameraView.isLicCheckError()) {
                    return;//licence 加密后控件点击灭有响应事件
                }
            }
            mHandler.sendEmptyMessage(KEY_DOWN_TO_PHOTO);
        }
    }

    @Override
    public void onKeyRecoderBegin() {
        // Begin and end both post the same toggle message, so each press switches between
        // recording and idle based on timer.
        mHandler.sendEmptyMessage(KEY_DOWN_TO_VIDEO);
    }

    @Override
    public void onKeyRecoderEnd() {
        mHandler.sendEmptyMessage(KEY_DOWN_TO_VIDEO);
    }

    /**
     * 放大缩小
     *
     * @param isAddZoom
     */
    @Override
    public void onKeyZoom(boolean isAddZoom) {
        // Only the message is posted; isAddZoom is not passed on.
        mHandler.sendEmptyMessage(KEY_DOWN_TO_ZOOM);
    }
//==========================================录制时间戳======================设置录制时间戳===================================================================================>

    /**
     * 定时刷新时间
     */
    private class ReflashTimerTask extends TimerTask {
        /**
         * The count belongs to each task, so every new Timer with a new task starts again from 0
         * seconds.
         */
        private int mRecoderTime = 0;/*已录制的秒数*/

        @Override
        public void run() {
            // Posts the current count before incrementing it, so the first tick reports 0 and the
            // tick reporting 600 arrives about 600 seconds after the start.
            Message msg = Message.obtain();
            msg.obj = mRecoderTime;
            msg.what = TAKE_VIDEO_REFLASH_TIME;
            mHandler.sendMessage(msg);
            mRecoderTime++;

            // Each tick also calls the view's reflashTouchTimer, from the Timer thread.
            if (mBaseCameraView != null) {
                mBaseCameraView.reflashTouchTimer();
            }
        }
    }


//==========================================界面交互======================联动样式===================================================================================>

    private void phoneAutoRotate(int rotation) {

        // Readings are ignored while finishing, while recording, and when the shared setting
        // disables rotation on the capture screen.
        if (isFinishing()) {
            return;
        }

        //如果在录制中就不随着重力旋转
        if (timer != null) {
            return;
        }
        //设定了拍摄页面不随重力旋转时不处理
        if (Constant.CAMERASHOW_IS_SCREEN) {
            return;
        }
        // The previous value is kept so a rebuild happens only when the bucket changes.
        int lastOrientation = mOrientation;
        // The angle is ORIENTATION_UNKNOWN, for example, when the device lies flat. Angles in the
        // gaps, such as 45 or 135, leave mOrientation unchanged, which keeps the screen from
        // flipping back and forth near a boundary.
        if (rotation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            //横竖屏
            if (rotation > 330 || rotation < 30) {//竖屏
                // For example, a reading of 100 falls in the 60 to 120 bucket and becomes 90,
                // which changeLandOrPortrait turns into reverse landscape.
                mOrientation = 0;
            } else if (rotation > 60 && rotation < 120) {
                mOrientation = 90;
            } else if (rotation > 150 && rotation < 210) {
                mOrientation = 180;
            } else if (rotation > 240 && rotation < 300) {
                mOrientation = 270;
            }
            //判断系统设置中的重力旋转是否打开，读取失败时按打开处理
            int lanscaperotate = 1;
            try {
                lanscaperotate = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            // The screen rotates only when the system auto-rotate setting is not 0 and the bucket
            // actually changed.
            if (lanscaperotate != 0) {
                if (lastOrientation != mOrientation) {
                    // The requested orientation is released first, then changeLandOrPortrait sets
                    // the new fixed orientation and rebuilds the view.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    changeLandOrPortrait(true);
                }
            }
        }
    }

    /**
     * 切换全屏 / 非全屏
     */
    private void changeScreen(boolean isFullScreen) {
        // Landscape uses immersive sticky fullscreen, which hides both the status bar and the
        // navigation bar.
        if (isFullScreen) {
            //全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            //非全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Leaving fullscreen clears every system UI flag, then the transparent status bar
            // style from onCreate is applied again.
            getWindow().getDecorView().setSystemUiVisibility(0);
            SystemUtil.setTransparent(CameraShowActivity.this);
        }
    }


    /**
     * Registered in onCreate and unregistered in onDestroy through LocalBroadcastManager.
     */
    private OfflineRegisterReceiver mRegisterBoadcastReceiver = null;

    /**
     * Listens only for local "LICENSE_CHECK_ERROR" broadcasts inside the app.
     */
    public void registerBoadcastReceiverHandle() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("LICENSE_CHECK_ERROR");
        mRegisterBoadcastReceiver = new OfflineRegisterReceiver();
        LocalBroadcastManager.getInstance(CameraShowActivity.this).registerReceiver(mRegisterBoadcastReceiver, filter);
    }

    /**
     * Despite the class name, this receiver handles only the license-error action.
     */
    private class OfflineRegisterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWD.writeMsg(this, 8, "HomePageRegisterReceiver onReceive() action = " + action);
            switch (action) {
                case "LICENSE_CHECK_ERROR":
                    // The broadcast locks the current camera view only when the license flag is
                    // set; otherwise it is ignored.
                    if (FunctionSwitch.Lic_Need_Online_Burning) {
                        if (mBaseCameraView != null) {
                            mBaseCameraView.setLicCheckError(true);
                            mBaseCameraView.licCheckFiald();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
