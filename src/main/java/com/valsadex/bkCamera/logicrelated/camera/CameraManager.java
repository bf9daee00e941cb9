/*
 * Connects the app to the ear camera, which is either the Wi-Fi device whose SDK calls back into
 * this object or the USB accessory whose reader thread calls onFrame and onOffline. Each device
 * callback first updates shared volatile state (online flag, status info, current recording) on
 * the thread it arrives on. It then hands listener dispatch to onMain. A frame is decoded, cropped
 * and mirrored, counted for FPS, queued to any running Recording and only then shown. Photo writes
 * and every step of a video share one single-thread worker, so they run in the order they were
 * submitted. Photo and video results are answered through the code-3 registry, so a listener
 * removed before its save ends is skipped.
 */
package com.valsadex.bkCamera.logicrelated.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.jni.WifiCameraApi;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;
import com.valsadex.bkCamera.logicrelated.camera.valsadex_usb.UstorageDeviceInstance;
import com.valsadex.bkCamera.uirelated.other.AppPathInfo;
import com.valsadex.bkCamera.uirelated.other.FunctionSwitch;
import com.valsadex.bkCamera.uirelated.other.logmanage.LogWD;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.Constant;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The ear camera: the Wi-Fi device through the maker's SDK (programme type 5) or the USB accessory
 * (type 4). Frames (JPEG) are decoded, mirrored and zoomed, counted for the FPS label, recorded
 * while a video runs and handed to the listeners. Listener callbacks run on the main thread;
 * photos and videos are written on a worker thread.
 */
public class CameraManager implements WifiCameraApi.DeviceListener {
    /** 5 Wi-Fi device, 4 USB device. */
    public static int mProgrammeType = 0;

    /**
     * The only two values getDeviceOnlineStatus can return.
     */
    private static final int DEVICE_ONLINE = 33;
    private static final int DEVICE_OFFLINE = 0;
    /** Frame rate written into videos. */
    private static final int VIDEO_FPS = 25;
    /** Frames waiting for the encoder beyond this are dropped. */
    private static final int VIDEO_MAX_PENDING = 5;

    /**
     * Created lazily under the class lock; the SDK gets this same object in initProgrammeSdk, and
     * the USB reader reaches it through getInstance.
     */
    private static CameraManager instance;

    /**
     * The lists are copy-on-write, so dispatch on the main thread can iterate them while other
     * threads add or remove listeners.
     */
    private final CameraEventObserver mObserver = new CameraEventObserver();
    /**
     * Photo saves, recording open, each frame encode and finish all run here one at a time in
     * submission order. That is why Recording's fields need no lock, and why finish always follows
     * the frames queued before it.
     */
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    /**
     * These fields are volatile because device callback threads write them while the main thread
     * and the worker read them.
     */
    private volatile boolean mWifiOnline;
    private volatile boolean mMirror;
    private volatile boolean mOvalModel;
    /**
     * Replaced whole by onOnline and onStatus; onBattery and updateCameraStatus change fields of
     * the current object in place.
     */
    private volatile WifiCameraStatusInfo mStatusInfo;
    /**
     * Non-null from startVideoRecoder until stopVideoRecoder; readers copy it to a local so a
     * concurrent stop cannot null it mid-use.
     */
    private volatile Recording mRecording;
    /**
     * The FPS window's frame count and start time; -1 means no frame has arrived yet. Both are
     * touched only inside the synchronized countFps.
     */
    private int mFpsFrames;
    private long mFpsStart = -1;

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /** Starts the Wi-Fi camera's SDK. */
    public void initProgrammeSdk(Context context) {
        // The static type picks the path in getDeviceOnlineStatus and setOnAcceptBitmapListener;
        // whichever init ran last wins.
        mProgrammeType = 5;
        // Registers this object as the SDK's DeviceListener, so onOnline, onFrame, onStatus,
        // onBattery, onKey and onOffline arrive from the SDK.
        WifiCameraApi.getInstance().gWifiCamera.start(this);
    }

    /** Opens the attached USB camera; its frames are read once the first frame listener is set. */
    public void initOtgCamera() {
        mProgrammeType = 4;
        // openAccessory finds the accessory only after isHasAoaDevice has set its UsbManager; its
        // boolean result is ignored here.
        UstorageDeviceInstance.getInstance().openAccessory();
    }

    /**
     * Stops both device paths whatever the type. Closing the accessory clears its descriptor, so
     * its reader thread sees a different descriptor when the stream ends and does not report
     * onOffline.
     */
    public void destoryCamera() {
        WifiCameraApi.getInstance().gWifiCamera.stop();
        mWifiOnline = false;
        UstorageDeviceInstance.getInstance().close();
    }

    /** 33 while the Wi-Fi device is online. */
    public int getDeviceOnlineStatus() {
        // Worked example: type 5 and online gives 33; type 4 always gives 0, even while USB frames
        // arrive.
        return mProgrammeType == 5 && mWifiOnline ? DEVICE_ONLINE : DEVICE_OFFLINE;
    }

    public WifiCameraStatusInfo getWifiCameraStatusInfo() {
        return mStatusInfo;
    }

    /** The work mode the app has just set on the device. */
    public void updateCameraStatus(int workMode) {
        // Read once because onStatus may swap the object. The change lands in the object listeners
        // already received, with no dispatch, and does nothing before the first status.
        WifiCameraStatusInfo info = mStatusInfo;
        if (info != null) {
            info.workMode = workMode;
        }
    }

    public boolean isSupportLight() {
        return WifiCameraApi.getInstance().gWifiCamera.isSupportLight();
    }

    public boolean getIsSupporModel() {
        return WifiCameraApi.getInstance().gWifiCamera.isSupportWorkMode();
    }

    public void mirrorSwitch(boolean isMirror) {
        mMirror = isMirror;
    }

    public boolean isMirrorSwitch() {
        return mMirror;
    }

    public void gyroscopeSwitch(boolean isOn) {
        CameraConstant.GYROSCOPE_SWITCH = isOn;
    }

    public void setOvalModel(boolean isOval) {
        mOvalModel = isOval;
    }

    // ------------------------------------------------------------------------------ listeners

    public void setOnAcceptBitmapListener(CameraEventObserver.OnAcceptBitmapListener listener) {
        mObserver.add(CameraEventObserver.TYPE_ACCEPT_BITMAP, listener);
        // startReading ignores calls while already reading, so registering more frame listeners
        // does not start more reader threads.
        if (mProgrammeType == 4) {
            UstorageDeviceInstance.getInstance().startReading();
        }
    }

    public void setOnWifiCameraInfoListener(CameraEventObserver.OnWifiCameraInfoListener listener) {
        mObserver.add(CameraEventObserver.TYPE_WIFI_CAMERA_INFO, listener);
    }

    public void setOnBatteryAndChargingListener(CameraEventObserver.OnBatteryAndChargingListener listener) {
        mObserver.add(CameraEventObserver.TYPE_BATTERY_AND_CHARGING, listener);
    }

    public void setOnOfflineListener(CameraEventObserver.OfflineListener listener) {
        mObserver.add(CameraEventObserver.TYPE_OFFLINE, listener);
    }

    public void setOnOnKeyPhotoOrRecoderListener(CameraEventObserver.OnKeyPhotoOrRecoderListener listener) {
        mObserver.add(CameraEventObserver.TYPE_KEY_PHOTO_OR_RECODER, listener);
    }

    public void setOnOnKeyZoomListener(CameraEventObserver.OnKeyZoomListener listener) {
        mObserver.add(CameraEventObserver.TYPE_KEY_ZOOM, listener);
    }

    /** Removes the listener registered under the type code (see CameraEventObserver). */
    public void removeEventObserverListenser(int type, Object listener) {
        // Removing a code-3 listener before its save finishes makes answer skip it.
        mObserver.remove(type, listener);
    }

    // ------------------------------------------------------------------------------ the device

    @Override
    public void onOnline() {
        // The status is stored before the flag is set, so a thread that sees the volatile online
        // flag also sees this status.
        mStatusInfo = WifiCameraApi.getInstance().gWifiCamera.getStatus();
        mWifiOnline = true;
        onMain(() -> {
            for (CameraEventObserver.OfflineListener l : mObserver.<CameraEventObserver.OfflineListener>get(CameraEventObserver.TYPE_OFFLINE)) {
                l.onOnlineListener();
            }
        });
    }

    /** A JPEG frame from the device. */
    @Override
    public void onFrame(byte[] jpeg) {
        // Decoding runs on the calling device thread, not the main thread; an undecodable frame is
        // logged and dropped with no dispatch.
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (decoded == null) {
            LogWD.writeMsg(this, 2, "frame not decodable, " + jpeg.length + " bytes");
            return;
        }
        // This may be the decoded bitmap itself when there is nothing to crop or mirror; the same
        // object then goes to both the encoder and the listeners.
        Bitmap frame = mirrorAndZoom(decoded);
        countFps();
        Recording recording = mRecording;
        if (recording != null) {
            recording.add(frame);
        }
        onMain(() -> {
            for (CameraEventObserver.OnAcceptBitmapListener l : mObserver.<CameraEventObserver.OnAcceptBitmapListener>get(CameraEventObserver.TYPE_ACCEPT_BITMAP)) {
                l.onAcceptBitmap(frame);
            }
        });
    }

    @Override
    public void onStatus(WifiCameraStatusInfo info) {
        // Stored before dispatch, so getWifiCameraStatusInfo already returns the new status inside
        // the listeners.
        mStatusInfo = info;
        onMain(() -> {
            for (CameraEventObserver.OnWifiCameraInfoListener l : mObserver.<CameraEventObserver.OnWifiCameraInfoListener>get(CameraEventObserver.TYPE_WIFI_CAMERA_INFO)) {
                l.onWifiCameraInfoListener(info);
            }
        });
    }

    @Override
    public void onBattery(float battery, boolean isCharge) {
        WifiCameraStatusInfo info = mStatusInfo;
        if (info != null) {
            // The cast truncates: 87.9 becomes 87; charging is kept as 1 or 0.
            info.battery = (int) battery;
            info.isCharge = isCharge ? 1 : 0;
        }
        onMain(() -> {
            for (CameraEventObserver.OnBatteryAndChargingListener l : mObserver.<CameraEventObserver.OnBatteryAndChargingListener>get(CameraEventObserver.TYPE_BATTERY_AND_CHARGING)) {
                l.onBatteryAndCharging(battery, isCharge);
            }
        });
    }

    @Override
    public void onKey(int key) {
        onMain(() -> {
            // Zoom keys reach only zoom listeners (true for zoom in) and return early. Any other
            // key goes to the photo/record listeners, and a key matching none of the three is
            // silently ignored.
            if (key == WifiCameraApi.KEY_ZOOM_IN || key == WifiCameraApi.KEY_ZOOM_OUT) {
                for (CameraEventObserver.OnKeyZoomListener l : mObserver.<CameraEventObserver.OnKeyZoomListener>get(CameraEventObserver.TYPE_KEY_ZOOM)) {
                    l.onKeyZoom(key == WifiCameraApi.KEY_ZOOM_IN);
                }
                return;
            }
            for (CameraEventObserver.OnKeyPhotoOrRecoderListener l : mObserver.<CameraEventObserver.OnKeyPhotoOrRecoderListener>get(CameraEventObserver.TYPE_KEY_PHOTO_OR_RECODER)) {
                if (key == WifiCameraApi.KEY_PHOTO) {
                    l.onKeyTakePhoto();
                } else if (key == WifiCameraApi.KEY_RECORD_BEGIN) {
                    l.onKeyRecoderBegin();
                } else if (key == WifiCameraApi.KEY_RECORD_END) {
                    l.onKeyRecoderEnd();
                }
            }
        });
    }

    /** The Wi-Fi device went offline or the USB stream ended. */
    @Override
    public void onOffline() {
        // The USB reader also calls this when its stream ends, so the Wi-Fi flag is cleared in
        // either case.
        mWifiOnline = false;
        onMain(() -> {
            for (CameraEventObserver.OfflineListener l : mObserver.<CameraEventObserver.OfflineListener>get(CameraEventObserver.TYPE_OFFLINE)) {
                l.onOfflineListener();
            }
        });
    }

    private void onMain(Runnable r) {
        // Already on the main thread it runs at once, keeping the caller's order; otherwise it
        // posts to the main looper and runs in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * Keeps the centre FunctionSwitch.zooRratios of the frame and flips it horizontally while the
     * mirror is on.
     */
    private Bitmap mirrorAndZoom(Bitmap src) {
        // Read fresh for each frame; 1 or more means no crop. Worked example: 640x480 at 0.5 gives
        // 320x240 taken from offset (160,120). Math.max keeps at least one pixel.
        float ratio = FunctionSwitch.zooRratios;
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = ratio < 1f ? Math.max(1, Math.round(w * ratio)) : w;
        int ch = ratio < 1f ? Math.max(1, Math.round(h * ratio)) : h;
        boolean mirror = mMirror;
        // With no crop and no mirror, the decoded bitmap is returned as is and no copy is made.
        if (!mirror && cw == w && ch == h) {
            return src;
        }
        int[] pixels = new int[cw * ch];
        // A stride of cw packs the cropped rows back to back in pixels.
        src.getPixels(pixels, 0, cw, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (mirror) {
            for (int row = 0; row < ch; row++) {
                // Swaps from both ends of each row toward the middle; for cw 4 the pairs are (0,3)
                // and (1,2), and an odd width leaves the centre pixel in place.
                for (int i = row * cw, j = i + cw - 1; i < j; i++, j--) {
                    int t = pixels[i];
                    pixels[i] = pixels[j];
                    pixels[j] = t;
                }
            }
        }
        return Bitmap.createBitmap(pixels, cw, ch, Bitmap.Config.ARGB_8888);
    }

    /** Frames counted over a window of at least a second give FunctionSwitch.fpsValue. */
    private synchronized void countFps() {
        // synchronized because frames may come from the SDK and from the USB reader thread.
        long now = SystemClock.elapsedRealtime();
        if (mFpsStart < 0) {
            mFpsStart = now;
        } else if (now - mFpsStart >= 1000) {
            // Worked example: 30 frames counted over 1000 ms gives round(30 * 1000 / 1000) = 30.
            // The frame that closes a window is counted in the next one.
            FunctionSwitch.fpsValue = Math.round(mFpsFrames * 1000f / (now - mFpsStart));
            mFpsFrames = 0;
            mFpsStart = now;
        }
        mFpsFrames++;
    }

    // ------------------------------------------------------------------------------ photo & video

    /** Saves the frame as a JPEG in the album; answers (saved, path, 1). */
    public void takePhoto(Bitmap bitmap, CameraEventObserver.OnTakePhotoOrRecoderListener listener) {
        // A null bitmap is answered at once on the caller's thread and is never registered.
        if (bitmap == null) {
            listener.onTakePhotoOrRecoderListener(false, null, 1);
            return;
        }
        // Registering under code 3 lets removeEventObserverListenser cancel the answer before the
        // file is written.
        mObserver.add(CameraEventObserver.TYPE_TAKE_PHOTO_OR_RECODER, listener);
        mWorker.execute(() -> {
            File file = newAlbumFile("IMG_", Constant.SAVE_PHOTO_SUFFIX);
            boolean saved = false;
            try (FileOutputStream out = new FileOutputStream(file)) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                LogWD.writeMsg(this, 2, "takePhoto: " + e);
            }
            // A file left by a failed or throwing compress is deleted, so a failed photo leaves no
            // file behind.
            if (!saved) {
                file.delete();
            }
            // Runs on the worker thread, not through onMain.
            answer(listener, saved, saved ? file.getPath() : null, 1);
        });
    }

    /** Starts writing the following frames into a video in the album. */
    public void startVideoRecoder() {
        // A second start while one recording runs is ignored.
        if (mRecording != null) {
            return;
        }
        Recording recording = new Recording(newAlbumFile("VID_", ".mp4"));
        // Published before open runs, so frames that arrive earlier are queued behind open on the
        // same worker and find the encoder already set.
        mRecording = recording;
        mWorker.execute(recording::open);
    }

    /** Ends the video; answers (saved, path, 2) once the file is written. */
    public void stopVideoRecoder(CameraEventObserver.OnTakePhotoOrRecoderListener listener) {
        Recording recording = mRecording;
        // Detached first so no new frames are queued; frames already queued still run before
        // finish on the worker.
        mRecording = null;
        mObserver.add(CameraEventObserver.TYPE_TAKE_PHOTO_OR_RECODER, listener);
        mWorker.execute(() -> {
            // A stop with no recording answers false with a null path.
            boolean saved = recording != null && recording.finish();
            answer(listener, saved, saved ? recording.file.getPath() : null, 2);
        });
    }

    /** Answers the listener unless it was removed meanwhile (code 3). */
    private void answer(CameraEventObserver.OnTakePhotoOrRecoderListener listener, boolean saved, String path, int type) {
        // remove succeeds once per registration. add stores a listener only once per code, so if
        // one listener waits on two saves, only the first to finish answers it.
        if (mObserver.remove(CameraEventObserver.TYPE_TAKE_PHOTO_OR_RECODER, listener)) {
            listener.onTakePhotoOrRecoderListener(saved, path, type);
        }
    }

    private static File newAlbumFile(String prefix, String suffix) {
        // If the directory cannot be made, opening the file throws later and the photo is answered
        // false.
        File dir = new File(AppPathInfo.getAlbumDir());
        dir.mkdirs();
        // Locale.US keeps the digits ASCII; names from the same millisecond are equal.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, prefix + time + suffix);
    }

    /**
     * One video: H.264 in MP4 through jcodec, sized by its first frame (even width and height);
     * later frames of another size (zoom) are scaled to it. Encoding runs on the worker.
     */
    private class Recording {
        final File file;
        /**
         * Counts frames submitted but not yet encoded.
         */
        private final AtomicInteger pending = new AtomicInteger();
        /**
         * Fields below are used only on the worker thread.
         */
        private SequenceEncoder encoder;
        private boolean finished;
        private int frames;
        private int width;
        private int height;

        Recording(File file) {
            this.file = file;
        }

        void open() {
            try {
                // On failure the encoder stays null: encode skips every frame, and finish deletes
                // the file and returns false.
                encoder = SequenceEncoder.createSequenceEncoder(file, VIDEO_FPS);
            } catch (IOException e) {
                LogWD.writeMsg(CameraManager.this, 2, "video open: " + e);
            }
        }

        void add(Bitmap frame) {
            // Worked example: with 5 frames pending, a sixth is dropped rather than queued, so a
            // slow encoder cannot pile up bitmaps.
            if (pending.get() >= VIDEO_MAX_PENDING) {
                return;
            }
            pending.incrementAndGet();
            mWorker.execute(() -> {
                encode(frame);
                pending.decrementAndGet();
            });
        }

        private void encode(Bitmap frame) {
            if (encoder == null || finished) {
                return;
            }
            if (frames == 0) {
                // Clearing the low bit rounds down to even: 641x481 becomes 640x480; Math.max
                // keeps a 1-pixel frame at 2.
                width = Math.max(2, frame.getWidth() & ~1);
                height = Math.max(2, frame.getHeight() & ~1);
            }
            // Sizes are compared after rounding down, so a 641-wide frame against a width of 640
            // is not scaled, and getPixels reads its left 640 columns.
            if ((frame.getWidth() & ~1) != width || (frame.getHeight() & ~1) != height) {
                frame = Bitmap.createScaledBitmap(frame, width, height, true);
            }
            int[] pixels = new int[width * height];
            frame.getPixels(pixels, 0, width, 0, 0, width, height);
            Picture picture = Picture.create(width, height, ColorSpace.RGB);
            byte[] rgb = picture.getPlaneData(0);
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                // Each channel is stored minus 128 in R, G, B order: 255 becomes 127 and 0 becomes
                // -128.
                rgb[3 * i] = (byte) (((c >> 16) & 0xff) - 128);
                rgb[3 * i + 1] = (byte) (((c >> 8) & 0xff) - 128);
                rgb[3 * i + 2] = (byte) ((c & 0xff) - 128);
            }
            try {
                encoder.encodeNativeFrame(picture);
                // Only frames that encode are counted; a failing frame is logged and skipped.
                frames++;
            } catch (IOException | RuntimeException e) {
                LogWD.writeMsg(CameraManager.this, 2, "video frame: " + e);
            }
        }

        /** Closes the file; false (and no file) when nothing was recorded. */
        boolean finish() {
            // Set on the worker, so an encode queued by a frame thread that read mRecording before
            // it was nulled skips after finish.
            finished = true;
            boolean saved = false;
            if (encoder != null) {
                try {
                    encoder.finish();
                    // At least one encoded frame is needed for the video to count as saved.
                    saved = frames > 0;
                } catch (IOException | RuntimeException e) {
                    LogWD.writeMsg(CameraManager.this, 2, "video finish: " + e);
                }
            }
            if (!saved) {
                // A failed or empty video's file is removed, and the answer carries a null path.
                file.delete();
            }
            return saved;
        }
    }
}
