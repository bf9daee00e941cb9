/*
 * Drives a camera screen that shows a Wi-Fi device camera stream and, in mode 3, the phone's own
 * camera through Camera2 next to it. The constructor runs initView, initData and initListener in
 * that order, and initData applies the starting mode through cameraModelChange. cameraModelChange
 * switches panels, pushes mirror, gyroscope and oval settings to the app's camera manager
 * singleton, and starts or pauses the phone preview. The phone preview follows a fixed chain:
 * surface available, openCamera, setUpCameraOutputs, stateCallback.onOpened, then
 * createCameraPreviewSession. UI updates go through mHandler on the looper of the thread that
 * built the view, including the auto-hide posted by the once-a-second TouchTimerTask, while screen
 * lock, hidden state and feature switches live in static fields of Constant and FunctionSwitch.
 */
package com.valsadex.bkCamera.uirelated.functionpage.camerashow.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.logicrelated.camera.CameraConstant;
import com.valsadex.bkCamera.uirelated.functionpage.camerashow.CameraShowActivity;
import com.valsadex.bkCamera.uirelated.functionpage.systemcamera.AutoFitTextureView;
import com.valsadex.bkCamera.uirelated.other.FunctionSwitch;
import com.valsadex.bkCamera.uirelated.other.Language.Strings;
import com.valsadex.bkCamera.uirelated.other.dialog.ChangeLensPopupWindom;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.Constant;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.SpUtils;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.UtilTools;
import com.valsadex.bkCamera.uirelated.other.logmanage.LogWD;
import com.valsadex.bkCamera.uirelated.other.view.BottomView;
import com.valsadex.bkCamera.uirelated.other.view.VerticalSeekBar;
import com.jni.WifiCameraApi;
import com.jni.WifiCameraInfo.WifiCameraCmd;
import com.jni.WifiCameraInfo.WifiCameraLedStatus;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the click, BottomView scroll and seek-bar callbacks itself; they all lead into
 * functionChange, cameraModelChange, the zoom ratio or the visibility helpers below.
 */
public class EarMirrorView extends BaseCameraView implements View.OnClickListener, BottomView.OnScrollerChangeListener, SeekBar.OnSeekBarChangeListener {

    public static final int REFLASH_DEVICE_WORK_STATUS = 25;
    /**
     * Delay in milliseconds before the zoom seek bar folds back into its icon; each progress
     * change restarts it, so the bar stays open until 5 s after the last drag step.
     */
    public static final int HIDE_SEEKBAR_TIME = 5000;
    /**
     * Message code for the fps label loop; each handled message re-posts itself 200 ms later until
     * removeMessages or onDestory clears the queue.
     */
    private static final int REFRESH_FPS = 29;
    /**
     * Message code the touch timer posts once 20 idle seconds have passed; handling it hides the
     * controls through hideOrShowView(true).
     */
    public static final int TOUCH_HIED_VIEW = 200;
    public static final int HIDE_ZOOM_SEEKBAR = 27;
    /**
     * Message code for a single delayed LED-status query, posted 500 ms after initData finds the
     * light reported as off or the query fails.
     */
    public static final int REFLASH_LIGHT_STATUS = 28;
    private RelativeLayout mCameraShowRl;
    /**
     * True between startRecoderUI and stopRecoderUI; while it is set, screenLock and
     * hideOrShowView return without changing anything.
     */
    private boolean mIsRecoder;
    private LinearLayout changeLensLl;
    private AutoFitTextureView mAutoFitTextureView;
    private RelativeLayout mDeviceCameraFunctionView;
    private LinearLayout mSystemCameraFunctionView;
    private ImageView mZoomSwitch;
    private VerticalSeekBar mZoomSeekbar;
    private View baseLine;
    private ImageView lightImg;
    private ImageReader imageReader;
    private CameraDevice cameraDevice;
    private CaptureRequest previewRequest;
    private CameraCaptureSession captureSession;
    /**
     * Chosen by getOptimalSize in setUpCameraOutputs and read by createCameraPreviewSession, so
     * setUpCameraOutputs must run before the device finishes opening.
     */
    private Size previewSize;
    /**
     * Handler supplied by the hosting screen; here it is used only to report a missing camera
     * permission.
     */
    private Handler parrentHandler;
    private Timer mTouchTimer;
    /**
     * Seconds since the last user interaction, counted up by TouchTimerTask on the timer thread
     * and reset to 0 by clicks, bottom-view scrolls and reflashTouchTimer.
     */
    private int mTouchTime = 0;
    /**
     * Accepted taps on the battery icon; the tenth tap toggles the fps label and resets the count
     * to 0.
     */
    private int fpsTapCount;
    /**
     * Set once in initData from the device; when false the light button stays hidden in every show
     * path.
     */
    private boolean isSupportLight = false;
    private TextView fpsTv;

    /**
     * Message code that shows the open-error toast; every Camera2 failure path in this view posts
     * it instead of showing the toast directly.
     */
    public static final int OPEN_SYSTEM_CAMERA_ERRPR = 123;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            switch (msg.what) {
                case TOUCH_HIED_VIEW:
                    hideOrShowView(true);
                    break;
                case HIDE_ZOOM_SEEKBAR:
                    mZoomSeekbar.setVisibility(GONE);
                    mZoomSwitch.setVisibility(VISIBLE);
                    mZoomSwitch.bringToFront();
                    break;
                case REFLASH_LIGHT_STATUS:
                    WifiCameraLedStatus wifiCameraLedStatus = new WifiCameraLedStatus();
                    // A non-zero result or any status other than 1 is shown as off; the tag
                    // mirrors the icon so the light button's click can read the current state.
                    int result = WifiCameraApi.getInstance().gWifiCamera.cameraLedStatusGet(wifiCameraLedStatus, 1);
                    if (result == 0 && wifiCameraLedStatus.ledStatus == 1) {
                        lightImg.setImageResource(R.drawable.ic_light_open);
                        lightImg.setTag(true);
                    } else {
                        lightImg.setImageResource(R.drawable.ic_light_close);
                        lightImg.setTag(false);
                    }
                    break;
                // Code 14 carries the chosen lens layout (1, 2 or 3) as an Integer in msg.obj;
                // mHandler is the handler given to ChangeLensPopupWindom.
                case 14:
                    currentModel = (int) msg.obj;
                    changeLensModel(currentModel);
                    break;
                // Code 13 brings back the lens-change button that showChangeLensModelWindom hid
                // while its popup was open.
                case 13:
                    mLensChangeImg.setVisibility(View.VISIBLE);
                    break;
                case OPEN_SYSTEM_CAMERA_ERRPR:
                    Toast.makeText(mContext, "open camera error", Toast.LENGTH_LONG).show();
                    break;
                case REFRESH_FPS:
                    fpsTv.setText(FunctionSwitch.fpsValue + "fps");
                    // Re-posting here keeps the label refreshing every 200 ms; the loop stops only
                    // when REFRESH_FPS messages are removed.
                    mHandler.sendEmptyMessageDelayed(REFRESH_FPS,200);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Lens layout used in mode 3: 1 puts the device view first in mCameraLl, 2 puts it last, 3
     * hides the phone preview; see changeLensModel.
     */
    private int currentModel = 1;
    /**
     * Camera2 id whose characteristics size the outputs and which openCamera and
     * getSystemCameraPermissionEnd open.
     */
    private String mCameraId = "1";
    private ImageView mLensChangeImg;
    /**
     * Android's Camera2 manager, created lazily; while it is null, initSystemCamera treats the
     * phone camera as never started.
     */
    private CameraManager manager;
    private TextView mPhotoModel;
    private TextView mVideoModel;
    /**
     * Only onSurfaceTextureAvailable acts; size changes and frame updates are ignored.
     */
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Fires when the TextureView gets its surface, and is the only trigger for the first
            // phone camera open.
            openCamera(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself when it is
            // destroyed.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };
    /**
     * Receives Camera2 device state for mCameraId; opening leads straight into the preview
     * session, and disconnect or error closes the device.
     */
    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            Log.d("liusheng", "摄像头被打开时激发该方法 onOpened");
            // Stored before building the session because createCameraPreviewSession and its
            // onConfigured callback both read this field.
            cameraDevice = camera;
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            Log.d("liusheng", "system camera  onDisconnected");
            // Closing and clearing the field makes onConfigured and initSystemCamera see the
            // device as gone.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Log.d("liusheng", "system camera  onError");
            camera.close();
            cameraDevice = null;
            // The error is reported through mHandler, so the toast is raised by the view's
            // handler.
            mHandler.sendEmptyMessage(OPEN_SYSTEM_CAMERA_ERRPR);
        }
    };
    private LinearLayout mCameraLl;
    private FrameLayout mFunctionRl;
    private LinearLayout mTopbarRl;
    private ImageView horizontalLensImg;
    private ImageView stillShotImg;
    private ImageView systemCameraImg;
    private ChangeLensPopupWindom changeLensPp;
    /**
     * Chosen at construction to pick the portrait or landscape layout; changeLandOrPortrait does
     * not change it.
     */
    private boolean mIsLand;

    /**
     * Fields read during init are assigned first: initView reads mIsLand, and initData calls
     * functionChange(isTakePhoto) and cameraModelChange(currentType, true).
     */
    public EarMirrorView(Context context, boolean isLand, Handler handler, boolean isTakePhoto, int currentType) {
        super(context);
        mContext = context;
        parrentHandler = handler;
        mIsLand = isLand;
        this.isTakePhoto = isTakePhoto;
        this.currentType = currentType;
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestory() {
        // Super runs first; then the phone camera is closed and the shared static flags are reset
        // so the next camera screen starts unlocked, unhidden and with the gyroscope flag on.
        super.onDestory();
        closeSystemCamera();
        Constant.CAMERASHOW_IS_DETAIL = false;
        Constant.CAMERASHOW_IS_SCREEN = false;
        CameraConstant.GYROSCOPE_SWITCH = true;
        mTouchTime = 0;
        // Cancelling the timer stops TouchTimerTask from posting hide messages after teardown.
        if (mTouchTimer != null) {
            mTouchTimer.cancel();
            mTouchTimer = null;
        }
        // Removing every message drops the fps loop, pending zoom fold-backs and LED re-checks, so
        // none of them touch views after destroy.
        mHandler.removeCallbacksAndMessages(null);

    }

    private void init() {
        // Order matters: initData and initListener use the views that initView looks up.
        initView();
        initData();
        initListener();
        mTouchTimer = new Timer();
        // Ticks every second after a one-second delay; see TouchTimerTask for the 20-tick hide
        // rule.
        mTouchTimer.schedule(new TouchTimerTask(), 1000, 1000);
    }

    private void initView() {
        View view;
        if (!mIsLand) {
            view = inflate(mContext, R.layout.layout_ear_mirror_view, null);
        } else {
            view = inflate(mContext, R.layout.layout_ear_mirror_view_land, null);
        }
        // Clearing children first means this view only ever holds the one inflated layout.
        removeAllViews();
        addView(view);
        mCameraShow = view.findViewById(R.id.device_camera_show);
        mTakePhotoOrRecorder = view.findViewById(R.id.camerashow_take_photo);
        mTakeVideoTimeRl = view.findViewById(R.id.camerashow_take_recode_ll);
        mTakeVideoTime = view.findViewById(R.id.camera_take_recode_time);
        mTakeVideoTimeDot = view.findViewById(R.id.camera_take_recode_dot);
        mBackBtn = view.findViewById(R.id.camerashow_back);
        mElectricity = view.findViewById(R.id.camerashow_electricity);
        mLockIcon = view.findViewById(R.id.camerashow_screen_lock);
        mLockIcon.bringToFront();
        mAlbumThumb = view.findViewById(R.id.camerashow_album_thumb);
        mAlbumText = view.findViewById(R.id.camerashow_album_text);
        mFunctionRl = view.findViewById(R.id.camerashow_function_rl_bottom);
        mTopbarRl = view.findViewById(R.id.camerashow_topbar);
        mAlbumRl = view.findViewById(R.id.camerashow_album_rl);
        mMirrorRl = view.findViewById(R.id.camerashow_mirror_rl);
        mMirrorIcon = view.findViewById(R.id.camerashow_mirror_change);
        mMirrorText = view.findViewById(R.id.camerashow_mirror_text);
        mCameraLl = view.findViewById(R.id.homepage_camera_show_ll);

        mZoomSwitch = view.findViewById(R.id.system_seekbar_img);
        mZoomSwitch.bringToFront();

        mZoomSeekbar = view.findViewById(R.id.system_seekbar);
        mZoomSeekbar.bringToFront();

        changeLensLl = view.findViewById(R.id.lens_change_ll);
        horizontalLensImg = view.findViewById(R.id.horizontal_lens);
        stillShotImg = view.findViewById(R.id.still_shot);
        systemCameraImg = view.findViewById(R.id.system_camera);
        mAutoFitTextureView = view.findViewById(R.id.system_camera_showw);
        mDeviceCameraFunctionView = view.findViewById(R.id.device_camera_function);
        mSystemCameraFunctionView = view.findViewById(R.id.system_camera_function);
        mAlbum = view.findViewById(R.id.album_model_img);

        mDoubleLensTakePhoto = view.findViewById(R.id.double_lens_model_take_photo);
        mDoubleLensTakeVideo = view.findViewById(R.id.double_lens_model_take_video);
        mDoubleLensTakeVideoTime = view.findViewById(R.id.double_lens_model_take_video_tv);
        mDoubleLensTakeVideoTimeDot = view.findViewById(R.id.double_lens_model_take_video_dot);


        mLensChangeImg = view.findViewById(R.id.lens_change_model_img);
        baseLine = view.findViewById(R.id.homepage_baseline);
        lightImg = view.findViewById(R.id.light_img);
        mCameraShowRl = view.findViewById(R.id.device_camera_show_rl);
        // Landscape uses two text toggles for photo and video, portrait uses the scrolling
        // BottomView; the other set of fields is not assigned here, which is why later code
        // null-checks mBottomView and mPhotoModel.
        if (mIsLand) {
            mPhotoModel = view.findViewById(R.id.photo_model_tv);
            mVideoModel = view.findViewById(R.id.video_model_tv);
            mPhotoModel.setText(Strings.getString(R.string.App_Take_Photo, mContext));
            mVideoModel.setText(Strings.getString(R.string.App_Take_Video, mContext));
            mPhotoModel.setOnClickListener(this);
            mVideoModel.setOnClickListener(this);
        } else {
            mBottomView = view.findViewById(R.id.photo_video_bv);
            mBottomView.init(this, isTakePhoto);
        }
        // Looked up on this view rather than the inflated root; it resolves because the root was
        // already added as a child.
        fpsTv = findViewById(R.id.fps_tv);
        // If the fps switch was left on earlier, the label and its 200 ms refresh loop start right
        // away.
        if (FunctionSwitch.isShowFps){
            fpsTv.setVisibility(VISIBLE);
            fpsTv.setText(FunctionSwitch.fpsValue + "fps");
            mHandler.sendEmptyMessageDelayed(REFRESH_FPS,200);
        }else {
            fpsTv.setVisibility(View.GONE);
        }
    }

    private void initData() {
        functionChange(isTakePhoto);
        mAlbumText.setText(Strings.getString(R.string.App_Lable_Album, mContext));
        mTakeVideoTimeRl.setVisibility(View.GONE);

        // The last saved file path, if one is stored, is handed to saveFileFinish; an empty or
        // missing value skips the call.
        String saveFileLastPath = new SpUtils(mContext).getString(Constant.SAVE_FILE_LAST_PATH, "");
        if (!TextUtils.isEmpty(saveFileLastPath)) {
            saveFileFinish(saveFileLastPath);
        }
        changeLanguage();
        // The mode 2 button is hidden, so within this view mode 2 is reached only when it is the
        // constructor's currentType.
        stillShotImg.setVisibility(GONE);
        // isInit true forces the setup even though currentType already equals the type, and skips
        // sending a mode command to the device.
        cameraModelChange(currentType, true);

        if (FunctionSwitch.isM3 || FunctionSwitch.isM5) {
            lightImg.setVisibility(GONE);
            mMirrorIcon.setImageResource(R.drawable.ic_mirror_icon);
        } else {
            // The fully qualified name is needed because the short name CameraManager refers to
            // Android's Camera2 manager imported above.
            isSupportLight = com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().isSupportLight();
            Log.d("liusheng","设备是否支持灯光  "+isSupportLight);
            if (isSupportLight){
                // 首次启动app设置开启状态
                if (FunctionSwitch.isFirstOpenLight){
                    FunctionSwitch.isFirstOpenLight = false;
                    lightImg.setImageResource(R.drawable.ic_light_open);
                    lightImg.setTag(true);
                }else {
                    WifiCameraLedStatus wifiCameraLedStatus = new WifiCameraLedStatus();
                    int result = WifiCameraApi.getInstance().gWifiCamera.cameraLedStatusGet(wifiCameraLedStatus, 1);

                    if (result == 0 && wifiCameraLedStatus.ledStatus == 1) {
                        lightImg.setImageResource(R.drawable.ic_light_open);
                        lightImg.setTag(true);
                    } else {
                        lightImg.setImageResource(R.drawable.ic_light_close);
                        lightImg.setTag(false);
                        // One follow-up query 500 ms later; REFLASH_LIGHT_STATUS does not repeat
                        // itself.
                        mHandler.sendEmptyMessageDelayed(REFLASH_LIGHT_STATUS,500);
                    }
                }
            }else {
                lightImg.setVisibility(GONE);
            }
        }



    }

    private void initListener() {
        mCameraLl.setOnClickListener(this);
        mZoomSwitch.setOnClickListener(this);
        mZoomSeekbar.setOnSeekBarChangeListener(this);
        horizontalLensImg.setOnClickListener(this);
        stillShotImg.setOnClickListener(this);
        systemCameraImg.setOnClickListener(this);
        mLensChangeImg.setOnClickListener(this);
        mLockIcon.setOnClickListener(this);
        mElectricity.setOnClickListener(this);
        lightImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored entirely after a failed license check.
        if (isLicCheckError) {
            return;
        }
        // A click within 200 ms of the previous accepted one is dropped; lastClickTime is only
        // updated for accepted clicks.
        if (System.currentTimeMillis() - lastClickTime < 200) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Any accepted click restarts the 20-second auto-hide count.
        mTouchTime = 0;
        int id = v.getId();
        if (id == R.id.camerashow_change_to_video_model || id == R.id.video_model_tv) {
            functionChange(false);
        } else if (id == R.id.photo_model_tv) {
            functionChange(true);
        } else if (id == R.id.homepage_camera_show_ll) {
            // Toggles from the stored hidden state, so tapping the camera area alternates between
            // hiding and showing.
            hideOrShowView(!Constant.CAMERASHOW_IS_HIDE);
        } else if (id == R.id.system_seekbar_img) {
            mZoomSwitch.setVisibility(GONE);
            mZoomSeekbar.setVisibility(VISIBLE);
            // The seek bar takes the icon's place and folds back after HIDE_SEEKBAR_TIME unless
            // onProgressChanged restarts the delay.
            mHandler.sendEmptyMessageDelayed(HIDE_ZOOM_SEEKBAR, HIDE_SEEKBAR_TIME);
        } else if (id == R.id.horizontal_lens) {
            cameraModelChange(1, false);
        } else if (id == R.id.still_shot) {
            cameraModelChange(2, false);
        } else if (id == R.id.system_camera) {
            cameraModelChange(3, false);
        } else if (id == R.id.lens_change_model_img) {
            showChangeLensModelWindom();
        } else if (id == R.id.camerashow_screen_lock) {
            screenLock();
        } else if (id == R.id.camerashow_electricity) {
            // Ten accepted taps toggle the fps label; because of the 200 ms debounce, taps must be
            // at least 200 ms apart to count.
            fpsTapCount++;
            if (fpsTapCount == 10) {
                fpsTapCount = 0;
                if (!FunctionSwitch.isShowFps) {
                    FunctionSwitch.isShowFps = true;
                    fpsTv.setText(FunctionSwitch.fpsValue + "fps");
                    fpsTv.setVisibility(VISIBLE);
                    mHandler.sendEmptyMessageDelayed(REFRESH_FPS, 200);
                } else {
                    FunctionSwitch.isShowFps = false;
                    fpsTv.setVisibility(View.GONE);
                    mHandler.removeMessages(REFRESH_FPS);
                }

            }
        } else if (id == R.id.light_img) {
            // The tag holds the light state as a Boolean set in initData or by the LED status
            // message; mContext is cast to the host activity to switch the device LED.
            if ((boolean) lightImg.getTag()) {
                lightImg.setImageResource(R.drawable.ic_light_close);
                lightImg.setTag(false);
                ((CameraShowActivity)mContext).closeOrOpenDeviceLed(false);
            } else {
                lightImg.setImageResource(R.drawable.ic_light_open);
                lightImg.setTag(true);
                ((CameraShowActivity)mContext).closeOrOpenDeviceLed(true);
            }
        }
    }

    @Override
    public void onScrollerChangeListener(boolean isRecode) {
        mTouchTime = 0;
        functionChange(!isRecode);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The zoom ratio falls linearly from 1.0 at progress 0 to 0.55 at 100; for example,
        // progress 50 gives 1 - 0.5 × 0.45 = 0.775.
        FunctionSwitch.zooRratios = 1 - (float) (progress * 0.01) * 0.45f;
        // Icons step every 10 units: 0 to 10 shows 1x, 11 to 20 shows 2x, and so on up to 91 to
        // 100 showing 10x; values outside 0 to 100 leave the icons unchanged.
        if (progress <= 10) {
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb_1x));
            mZoomSwitch.setImageResource(R.drawable.ic_thumb_1x);
        } else if (progress > 10 && progress <= 20) {
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb_2x));
            mZoomSwitch.setImageResource(R.drawable.ic_thumb_2x);
        } else if (progress > 20 && progress <= 30) {
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb_3x));
            mZoomSwitch.setImageResource(R.drawable.ic_thumb_3x);
        } else if (progress > 30 && progress <= 40) {
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb_4x));
            mZoomSwitch.setImageResource(R.drawable.ic_thumb_4x);
        } else if (progress > 40 && progress <= 50) {
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb_5x));
            mZoomSwitch.setImageResource(R.drawable.ic_thumb_5x);
        } else if (progress > 50 && progress <= 60) {
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb_6x));
            mZoomSwitch.setImageResource(R.drawable.ic_thumb_6x);
        } else if (progress > 60 && progress <= 70) {
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb_7x));
            mZoomSwitch.setImageResource(R.drawable.ic_thumb_7x);
        } else if (progress > 70 && progress <= 80) {
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb_8x));
            mZoomSwitch.setImageResource(R.drawable.ic_thumb_8x);
        } else if (progress > 80 && progress <= 90) {
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb_9x));
            mZoomSwitch.setImageResource(R.drawable.ic_thumb_9x);
        } else if (progress > 90 && progress <= 100) {
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb_10x));
            mZoomSwitch.setImageResource(R.drawable.ic_thumb_10x);
        }
        // Removing and then re-posting restarts the 5 s countdown from the latest change.
        mHandler.removeMessages(HIDE_ZOOM_SEEKBAR);
        mHandler.sendEmptyMessageDelayed(HIDE_ZOOM_SEEKBAR, HIDE_SEEKBAR_TIME);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Switches between modes 1, 2 and 3; a repeat of the current mode is ignored unless isInit,
     * which also suppresses the device mode command at the end.
     */
    private void cameraModelChange(int type, boolean isInit) {
        if (currentType == type && !isInit) {
            return;
        }
        currentType = type;
        // Every switch resets zoom to 1x and the seek bar, and first paints all three mode buttons
        // unselected so only the chosen one is highlighted below.
        FunctionSwitch.zooRratios = 1;
        mZoomSwitch.setImageResource(R.drawable.ic_thumb_1x);
        mZoomSeekbar.initView();
        horizontalLensImg.setImageResource(UtilTools.getModelImgResourecId(1, false, mIsLand, false));
        stillShotImg.setImageResource(UtilTools.getModelImgResourecId(2, false, mIsLand, false));
        systemCameraImg.setImageResource(UtilTools.getModelImgResourecId(3, false, mIsLand, false));
        switch (type) {
            case 1:
                if (isInit) {
                    // On init the stored mirror state is re-applied; on a user switch mirroring is
                    // turned off.
                    com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().mirrorSwitch(com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().isMirrorSwitch());
                    mMirrorIcon.setTag(com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().isMirrorSwitch());
                } else {
                    com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().mirrorSwitch(false);
                    mMirrorIcon.setTag(false);
                }
                // On M3 and M5 this mode always ends mirrored, with oval mode on and the gyroscope
                // off, overriding the mirror choice made just above.
                if (FunctionSwitch.isM5 || FunctionSwitch.isM3) {
                    com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().setOvalModel(true);
                    com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().gyroscopeSwitch(false);
                    com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().mirrorSwitch(true);
                    mMirrorIcon.setTag(true);
                } else {
                    com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().gyroscopeSwitch(true);
                }
                mAutoFitTextureView.setVisibility(View.GONE);
                mDeviceCameraFunctionView.setVisibility(View.VISIBLE);
                mSystemCameraFunctionView.setVisibility(View.GONE);
                mLockIcon.setVisibility(View.VISIBLE);
                mZoomSeekbar.setVisibility(GONE);
                mZoomSwitch.setVisibility(GONE);
                horizontalLensImg.setImageResource(UtilTools.getModelImgResourecId(1, true, mIsLand, false));
                setDoubleLensModel(false);
                // Only pauses the repeating phone preview; the device and session stay open so
                // mode 3 can resume through initSystemCamera.
                stopSystemCamera();
                break;
            case 2:
                com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().gyroscopeSwitch(false);
                if (!isInit) {
                    com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().mirrorSwitch(false);
                    mMirrorIcon.setTag(false);

                } else {
                    com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().mirrorSwitch(com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().isMirrorSwitch());
                    mMirrorIcon.setTag(com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().isMirrorSwitch());
                }
                mAutoFitTextureView.setVisibility(View.GONE);
                mDeviceCameraFunctionView.setVisibility(View.VISIBLE);
                mSystemCameraFunctionView.setVisibility(View.GONE);
                stillShotImg.setImageResource(UtilTools.getModelImgResourecId(2, true, mIsLand, false));
                setDoubleLensModel(false);
                stopSystemCamera();
                break;
            // Mode 3 shows the phone preview alongside the device view, always starts from lens
            // layout 1 and never mirrors.
            case 3:
                com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().gyroscopeSwitch(true);
                if (FunctionSwitch.isM5 || FunctionSwitch.isM3) {
                    com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().setOvalModel(false);
                }
                Log.d("liusheng", "挤痘是否开启镜像: " + FunctionSwitch.isJLX8V23);
                com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().mirrorSwitch(false);
                mMirrorIcon.setTag(false);
                mAutoFitTextureView.setVisibility(View.VISIBLE);
                mDeviceCameraFunctionView.setVisibility(View.GONE);
                mSystemCameraFunctionView.setVisibility(View.VISIBLE);
                systemCameraImg.setImageResource(UtilTools.getModelImgResourecId(3, true, mIsLand, false));
                setDoubleLensModel(true);
                currentModel = 1;
                changeLensModel(currentModel);
                // Starts, resumes or reopens the phone camera depending on what already exists;
                // see initSystemCamera.
                initSystemCamera();
                break;
        }
        // The icon follows the camera manager's final mirror state and is flipped horizontally
        // when mirrored; on non-M3/M5 devices the label switches between the Ear_Left and
        // Ear_Right strings, while M3/M5 keep one label.
        if (com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().isMirrorSwitch()) {
            mMirrorIcon.setScaleX(-1);
            mMirrorIcon.setTag(true);
            if (FunctionSwitch.isM5 || FunctionSwitch.isM3) {
                mMirrorText.setText(Strings.getString(R.string.App_Mirror, mContext));
            } else {
                mMirrorText.setText(Strings.getString(R.string.App_Lable_Ear_Left, mContext));
            }

        } else {
            mMirrorIcon.setScaleX(1);
            mMirrorIcon.setTag(false);
            if (FunctionSwitch.isM5 || FunctionSwitch.isM3) {
                mMirrorText.setText(Strings.getString(R.string.App_Mirror, mContext));
            } else {
                mMirrorText.setText(Strings.getString(R.string.App_Lable_Ear_Right, mContext));
            }
        }
        // Device mode numbers differ from view modes: modes 1 and 2 send 1 and mode 3 sends 2, the
        // same mapping getDeviceModel reads back.
        if (com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().getIsSupporModel() && !isInit) {
            int model = 0;
            if (currentType == 1 || currentType == 2) {
                model = 1;
            } else if (currentType == 3) {
                model = 2;
            }
            setDeviceModel(model);
            com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().updateCameraStatus(model);
        }
        // Cancels any pending fold-back, so an older zoom timer cannot change the zoom icons after
        // the switch.
        mHandler.removeMessages(HIDE_ZOOM_SEEKBAR);
    }


    /**
     * Highlights the child at index count with a white rounded background and dark text and dims
     * every other child; every child of changeLensLl must be a TextView or the cast throws.
     */
    private void changeLensUi(int count) {
        int childCount = changeLensLl.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == count) {
                TextView childAt = (TextView) changeLensLl.getChildAt(i);
                childAt.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_corner20));
                childAt.setTextColor(mContext.getResources().getColor(R.color.appblack));
            } else {
                TextView childAt = (TextView) changeLensLl.getChildAt(i);
                childAt.setBackground(null);
                childAt.setTextColor(mContext.getResources().getColor(R.color.appwhite_transparent));
            }
        }
    }

    @Override
    public void changeLandOrPortrait(boolean isLand) {

    }

    /**
     * Only the shutter icon and the landscape toggle colours change here; the chosen mode is kept
     * in the inherited isTakePhoto field.
     */
    private void functionChange(boolean isTakePhoto) {

        if (!isTakePhoto) {
            mTakePhotoOrRecorder.setImageResource(R.drawable.ic_take_video);
            if (mIsLand) {
                mPhotoModel.setTextColor(getResources().getColor(R.color.appgray));
                mVideoModel.setTextColor(getResources().getColor(R.color.appwhite));
            }

        } else {
            mTakePhotoOrRecorder.setImageResource(R.drawable.ic_take_photo);
            if (mIsLand) {
                mPhotoModel.setTextColor(getResources().getColor(R.color.appwhite));
                mVideoModel.setTextColor(getResources().getColor(R.color.appgray));
            }

        }
        this.isTakePhoto = isTakePhoto;

    }

    @Override
    public void mirrorChange() {
        // The icon tag holds the current state; cameraModelChange always sets it, so it is a
        // Boolean before any toggle.
        if (!(boolean) mMirrorIcon.getTag()) {
            mMirrorIcon.setScaleX(-1);
            mMirrorIcon.setTag(true);
            if (FunctionSwitch.isM5 || FunctionSwitch.isM3) {
                mMirrorText.setText(Strings.getString(R.string.App_Mirror, mContext));
            } else {
                mMirrorText.setText(Strings.getString(R.string.App_Lable_Ear_Left, mContext));
            }
            com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().mirrorSwitch(true);
        } else {
            mMirrorIcon.setScaleX(1);
            mMirrorIcon.setTag(false);
            if (FunctionSwitch.isM5 || FunctionSwitch.isM3) {
                mMirrorText.setText(Strings.getString(R.string.App_Mirror, mContext));
            } else {
                mMirrorText.setText(Strings.getString(R.string.App_Lable_Ear_Right, mContext));
            }
            com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().mirrorSwitch(false);
        }
    }

    @Override
    public void licCheckFiald() {
        // After a failed license check the bottom photo/video scroller stops accepting touches;
        // without a scroller nothing changes here.
        if (mBottomView != null) {
            mBottomView.setTouchEnabled(false);
        }
    }

    @Override
    public void changeLanguage() {
        super.changeLanguage();
        if (mBottomView != null) {
            // BottomView reloads its text after the base class has updated the language.
            mBottomView.initData();
        }
    }

    /**
     * Relies on manager already being set by openCamera or setUpCameraOutputs. Without permission,
     * NOT_SYSTEM_CAMERA_PERMISSION is sent to the parent handler and nothing is opened.
     */
    @Override
    public void getSystemCameraPermissionEnd() {
        super.getSystemCameraPermissionEnd();
        try {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Log.d("liusheng", "没有相机权限");
                parrentHandler.sendEmptyMessage(CameraShowActivity.NOT_SYSTEM_CAMERA_PERMISSION);
                return;
            }
            // The result arrives in stateCallback; with a null handler Camera2 calls back on this
            // thread's looper.
            manager.openCamera(mCameraId, stateCallback, null);
        } catch (CameraAccessException | IllegalArgumentException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(OPEN_SYSTEM_CAMERA_ERRPR);
        }
    }

    @Override
    public void startRecoderUI() {
        // Sets the recording flag that blocks hiding and screen lock, hides the mode toggles, dims
        // the back and lock icons, and dims and disables the mode and lens buttons.
        mIsRecoder = true;
        if (mBottomView != null) {
            mBottomView.setVisibility(GONE);
        }
        if (mPhotoModel != null) {
            mPhotoModel.setVisibility(View.INVISIBLE);
            mVideoModel.setVisibility(View.INVISIBLE);
        }
        mBackBtn.setAlpha(0.5f);
        mLockIcon.setAlpha(0.5f);
        horizontalLensImg.setEnabled(false);
        horizontalLensImg.setAlpha(0.5f);
        stillShotImg.setEnabled(false);
        stillShotImg.setAlpha(0.5f);
        systemCameraImg.setEnabled(false);
        systemCameraImg.setAlpha(0.5f);
        mDoubleLensTakePhoto.setEnabled(false);
        mDoubleLensTakePhoto.setAlpha(0.5f);
        mLensChangeImg.setEnabled(false);
        mLensChangeImg.setAlpha(0.5f);

    }

    @Override
    public void stopRecoderUI() {
        // Undoes each change made by startRecoderUI.
        mIsRecoder = false;
        if (mBottomView != null) {
            mBottomView.setVisibility(VISIBLE);
        }
        if (mPhotoModel != null) {
            mPhotoModel.setVisibility(View.VISIBLE);
            mVideoModel.setVisibility(View.VISIBLE);
        }
        mBackBtn.setAlpha(1f);
        mLockIcon.setAlpha(1f);
        horizontalLensImg.setEnabled(true);
        horizontalLensImg.setAlpha(1f);
        stillShotImg.setEnabled(true);
        stillShotImg.setAlpha(1f);
        systemCameraImg.setEnabled(true);
        systemCameraImg.setAlpha(1f);
        mDoubleLensTakePhoto.setEnabled(true);
        mDoubleLensTakePhoto.setAlpha(1f);
        mLensChangeImg.setEnabled(true);
        mLensChangeImg.setAlpha(1f);
    }

    @Override
    public void deviceWorkModel(WifiCameraStatusInfo wifiCameraStatusInfo) {

    }


    @Override
    public void screenLock() {
        // Locking is refused while recording.
        if (mIsRecoder) {
            return;
        }
        // Locking hides the top bar, battery, light and the active function panel but keeps the
        // lock icon so it can be tapped to unlock; isDoubleLensModel picks the phone-camera panel
        // or the device panel.
        if (!Constant.CAMERASHOW_IS_SCREEN) {
            mTopbarRl.setVisibility(View.INVISIBLE);
            baseLine.setVisibility(View.INVISIBLE);
            mElectricity.setVisibility(View.INVISIBLE);
            lightImg.setVisibility(View.INVISIBLE);
            mLockIcon.setImageResource(R.drawable.ic_screen_unlock);
            if (isDoubleLensModel) {
                mSystemCameraFunctionView.setVisibility(View.INVISIBLE);
            } else {
                mDeviceCameraFunctionView.setVisibility(View.INVISIBLE);
            }
        } else {
            mTopbarRl.setVisibility(View.VISIBLE);
            baseLine.setVisibility(View.VISIBLE);
            mElectricity.setVisibility(View.VISIBLE);
            // The light button comes back only on non-M3/M5 devices that report light support,
            // matching initData.
            if (!(FunctionSwitch.isM3 || FunctionSwitch.isM5)){
                if (isSupportLight){
                    lightImg.setVisibility(View.VISIBLE);
                }
            }
            mLockIcon.setImageResource(R.drawable.ic_screen_lock);
            if (isDoubleLensModel) {
                mSystemCameraFunctionView.setVisibility(View.VISIBLE);
            } else {
                mDeviceCameraFunctionView.setVisibility(View.VISIBLE);
            }
        }
        // The flag is toggled last; while it is true, hideOrShowView does nothing.
        Constant.CAMERASHOW_IS_SCREEN = !Constant.CAMERASHOW_IS_SCREEN;
    }


    @Override
    public void saveFileFinish(String path) {

    }


    public void hideOrShowView(boolean isHide) {
        // License failure, screen lock and recording each leave the views untouched and the hidden
        // flag unchanged.
        if (isLicCheckError) {
            return;
        }
        if (Constant.CAMERASHOW_IS_SCREEN) {
            return;
        }
        if (mIsRecoder) {
            return;
        }
        if (isHide) {
            mTopbarRl.setVisibility(View.INVISIBLE);
            baseLine.setVisibility(View.INVISIBLE);
            mElectricity.setVisibility(View.INVISIBLE);
            lightImg.setVisibility(View.INVISIBLE);
            if (isDoubleLensModel) {
                mLockIcon.setVisibility(View.INVISIBLE);
                mSystemCameraFunctionView.setVisibility(View.INVISIBLE);
            } else {
                mLockIcon.setVisibility(View.INVISIBLE);
                mDeviceCameraFunctionView.setVisibility(View.INVISIBLE);
            }
        } else {
            mTopbarRl.setVisibility(View.VISIBLE);
            baseLine.setVisibility(View.VISIBLE);
            mElectricity.setVisibility(View.VISIBLE);
            if (!(FunctionSwitch.isM3 || FunctionSwitch.isM5)){
                if (isSupportLight){
                    lightImg.setVisibility(View.VISIBLE);
                }
            }
            if (isDoubleLensModel) {
                mLockIcon.setVisibility(View.VISIBLE);
                mSystemCameraFunctionView.setVisibility(View.VISIBLE);
            } else {
                mLockIcon.setVisibility(View.VISIBLE);
                mDeviceCameraFunctionView.setVisibility(View.VISIBLE);
            }
        }
        // Stored so the camera-area click can toggle; it stays unchanged when a guard returned
        // early.
        Constant.CAMERASHOW_IS_HIDE = isHide;
    }


    private class TouchTimerTask extends TimerTask {
        @Override
        public void run() {
            // Counts seconds since the last reset; at 20 or more, every later tick posts another
            // hide, and repeated hides leave the views as they are.
            if (mTouchTime >= 20) {
                // The timer runs on its own thread, so the hide is posted to mHandler instead of
                // touching views here.
                mHandler.sendEmptyMessage(TOUCH_HIED_VIEW);
            }
            mTouchTime++;
        }
    }


    @Override
    public void reflashTouchTimer() {
        // Restarts the 20-second auto-hide count.
        mTouchTime = 0;
    }

    private void showChangeLensModelWindom() {
        // Created once and reused, and handed mHandler together with the orientation.
        if (changeLensPp == null) {
            changeLensPp = new ChangeLensPopupWindom(mContext, mHandler, mIsLand);
        }
        changeLensPp.showModel(currentModel);


        // The lens icon's screen position anchors the popup: landscape shifts it left by 107.2 dp,
        // portrait up by 82.7 dp; for example, at 3 px per dp, 107.2 dp is about 322 px.
        int spaceX = 0;
        int[] ints = new int[2];
        mLensChangeImg.getLocationOnScreen(ints);
        if (mIsLand) {
            spaceX = UtilTools.dp2px(mContext, 107.2f);
            changeLensPp.showAtLocation(mLensChangeImg, Gravity.NO_GRAVITY, ints[0] - spaceX, ints[1]);
        } else {
            spaceX = UtilTools.dp2px(mContext, 82.7f);
            changeLensPp.showAtLocation(mLensChangeImg, Gravity.NO_GRAVITY, ints[0], ints[1] - spaceX);
        }
        // The icon stays hidden until message 13 shows it again.
        mLensChangeImg.setVisibility(View.INVISIBLE);
    }


    /**
     * The lens layout is applied by reordering mCameraShowRl inside mCameraLl; removing it first
     * is required because addView throws if the child still has a parent, and it lets the same
     * child move between first and last place.
     */
    private void changeLensModel(int model) {
        if (model == 1) //双目
        {
            mCameraLl.removeView(mCameraShowRl);
            // Index 0 makes the device view the first child.
            mCameraLl.addView(mCameraShowRl, 0);
            mAutoFitTextureView.setVisibility(View.VISIBLE);
            mDeviceCameraFunctionView.setVisibility(View.GONE);
            mLensChangeImg.setImageResource(R.drawable.ic_double_lens_change_icon);
        } else if (model == 2) {   //主屏
            mAutoFitTextureView.setVisibility(View.VISIBLE);
            mDeviceCameraFunctionView.setVisibility(View.GONE);
            mCameraLl.removeView(mCameraShowRl);
            // Appended without an index, so the device view becomes the last child.
            mCameraLl.addView(mCameraShowRl);
            mLensChangeImg.setImageResource(R.drawable.ic_double_lens_unchange_icon);
        } else if (model == 3) {    //系统摄像头

            mAutoFitTextureView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the panel's space in the layout while the phone
            // preview is hidden.
            mDeviceCameraFunctionView.setVisibility(View.INVISIBLE);
            mLensChangeImg.setImageResource(R.drawable.ic_double_lens_hide_system_icon);
        }
    }


    /**
     * Maps a device work mode to a view mode: 2 gives mode 3, and every other value, including 0,
     * negatives and unknown codes, gives mode 1; isInit true means nothing is sent back to the
     * device, and null input does nothing.
     */
    private void getDeviceModel(WifiCameraStatusInfo wifiCameraStatusInfo) {
        if (wifiCameraStatusInfo == null) {
            return;
        }
        LogWD.writeMsg(this, 2, "当前工作模式为: " + wifiCameraStatusInfo.workMode);
        Log.d("liusheng", "当前工作模式为: " + wifiCameraStatusInfo.workMode);
        if (wifiCameraStatusInfo.workMode > 0) {
            if (wifiCameraStatusInfo.workMode == 1) {
                cameraModelChange(1, true);
            } else if (wifiCameraStatusInfo.workMode == 2) {
                cameraModelChange(3, true);
            } else {
                cameraModelChange(1, true);
            }
        } else {
            cameraModelChange(1, true);
        }
    }


    /**
     * Sends a CAMCAP_MODE set command carrying model, and does nothing when the device does not
     * support modes.
     */
    private void setDeviceModel(int model) {
        if (!com.valsadex.bkCamera.logicrelated.camera.CameraManager.getInstance().getIsSupporModel()) {
            return;
        }
        WifiCameraCmd wifiCameraCmd = new WifiCameraCmd();
        wifiCameraCmd.item = wifiCameraCmd.CAMCAP_MODE;
        wifiCameraCmd.type = wifiCameraCmd.OP_SET;
        wifiCameraCmd.value = model;
        WifiCameraApi.getInstance().gWifiCamera.cameraCmd(wifiCameraCmd);
    }

    private void initSystemCamera() {
        // An existing device and session mean the camera was only paused by stopSystemCamera, so
        // the stored previewRequest is repeated again.
        if (cameraDevice != null && captureSession != null) {
            Log.d("liusheng", "重启系统相机预览");
            try {
                captureSession.setRepeatingRequest(previewRequest, null, null);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            // A null manager means the camera was never opened here; the listener opens it once
            // the TextureView surface is available.
            if (manager == null) {
                Log.d("liusheng", "第一次启动系统相机 ");
                mAutoFitTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
                mAutoFitTextureView.setmIsOffsetEable(false);
            } else {
                Log.d("liusheng", "已启动过系统相机 判断是否有权限");
                // The manager exists but the device or session does not, so the camera is reopened
                // through the permission check.
                getSystemCameraPermissionEnd();
            }
        }
    }

    private void stopSystemCamera() {
        // Stops the repeating preview only; the device, session and image reader stay open for a
        // later resume.
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private void closeSystemCamera() {
        // In Camera2, closing the device also ends its session; the image reader is released
        // separately.
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }


    private void openCamera(int width, int height) {
        // Outputs are set up before opening, so previewSize and imageReader exist when onOpened
        // builds the session.
        setUpCameraOutputs(width, height);
        if (manager == null) {
            manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        }
        try {
            // Without the runtime permission the host is told through parrentHandler and nothing
            // is opened.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Log.d("liusheng", "没有相机权限");
                parrentHandler.sendEmptyMessage(CameraShowActivity.NOT_SYSTEM_CAMERA_PERMISSION);
                return;
            }
            manager.openCamera(mCameraId, stateCallback, null);
        } catch (CameraAccessException | IllegalArgumentException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(OPEN_SYSTEM_CAMERA_ERRPR);
        }
    }

    private void setUpCameraOutputs(int width, int height) {
        if (manager == null) {
            manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        }
        try {

            // The characteristics of mCameraId decide both the still-capture reader size and the
            // preview size.
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(mCameraId);
            StreamConfigurationMap map = characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            // Largest JPEG output by pixel area; for example, 4000×3000 beats 4160×2340 because
            // 12,000,000 is more than 9,734,400.
            Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new CompareSizesByArea());
            // For one Build.MODEL value, or when the largest JPEG is wider than 4160 px, the
            // reader takes the TextureView's current size instead; in both cases it holds at most
            // 2 images.
            if ("ANA-AN00".equals(Build.MODEL) || largest.getWidth() > 4160){
                imageReader = ImageReader.newInstance(mAutoFitTextureView.getWidth(), mAutoFitTextureView.getHeight(), ImageFormat.JPEG, 2);
            }else {
                imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);

            }
            // The preview size is matched against the surface size delivered by
            // onSurfaceTextureAvailable.
            previewSize = getOptimalSize(map.getOutputSizes(SurfaceTexture.class), width, height);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(OPEN_SYSTEM_CAMERA_ERRPR);
        } catch (NullPointerException e) {
            mHandler.sendEmptyMessage(OPEN_SYSTEM_CAMERA_ERRPR);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(OPEN_SYSTEM_CAMERA_ERRPR);
        }
    }

    /**
     * The target ratio is the view's height over width, compared with each size's width over
     * height, which pairs a portrait view with landscape camera sizes; for a 1080×1920 view the
     * target is 1.777..., so 1920×1080 matches with a difference of 0.
     */
    private Size getOptimalSize(Size[] sizes, int width, int height) {
        double targetRatio = (double) height / width;
        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        for (Size size : sizes) {
            double ratio = (double) size.getWidth() / size.getHeight();
            double diff = Math.abs(targetRatio - ratio);
            // The first size always wins because any finite difference is below Double.MAX_VALUE;
            // on an exact tie, the size smaller in both width and height is kept, and an empty
            // array returns null.
            if (diff < minDiff || (diff == minDiff && size.getWidth() < optimalSize.getWidth() && size.getHeight() < optimalSize.getHeight())) {
                optimalSize = size;
                minDiff = diff;
            }
        }

        return optimalSize;
    }



    /**
     * Orders sizes by pixel area so Collections.max picks the biggest; Long.signum turns the
     * difference into -1, 0 or 1.
     */
    static class CompareSizesByArea implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() -
                    (long) rhs.getWidth() * rhs.getHeight());
        }
    }


    private void createCameraPreviewSession() {
        try {
            // With no texture, no session is built and the opened device stays open.
            SurfaceTexture texture = mAutoFitTextureView.getSurfaceTexture();
            if (texture == null) {
                Log.d("liusheng", "texture null");
                return;
            }
            // The buffer is sized to previewSize, so the camera renders at the chosen resolution
            // into the TextureView.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            CaptureRequest.Builder previewRequestBuilder
                    = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);

            // The session is configured with both the preview surface and the JPEG reader surface,
            // but the repeating request targets only the preview surface; with a null handler,
            // callbacks run on this thread's looper.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {


                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                            // The device may have been closed by onDisconnected, onError or
                            // closeSystemCamera while the session was configuring.
                            if (cameraDevice == null) {
                                Log.d("liusheng", "cameraDevice null");
                                return;
                            }
                            // Stored so that initSystemCamera and stopSystemCamera can resume and
                            // pause this session.
                            captureSession = cameraCaptureSession;
                            try {
                                // Continuous-picture autofocus and auto-flash exposure are
                                // applied, and the built request is kept in previewRequest for
                                // later resumes.
                                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                                previewRequest = previewRequestBuilder.build();
                                captureSession.setRepeatingRequest(previewRequest,
                                        null, null);

                            } catch (CameraAccessException e) {
                                Log.d("liusheng", "CameraAccessException: " + e.toString());
                                e.printStackTrace();
                            } catch (IllegalStateException e) {
                                Log.d("liusheng", "IllegalStateException: " + e.toString());
                                e.printStackTrace();
                            } catch (Exception e) {
                                Log.d("liusheng", "Exception: " + e.toString());
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onConfigureFailed(
                                @NonNull CameraCaptureSession cameraCaptureSession) {

                        }
                    }, null
            );
        } catch (CameraAccessException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(OPEN_SYSTEM_CAMERA_ERRPR);
        }


    }
}
