package com.valsadex.bkCamera.logicrelated.camera;

import android.graphics.Bitmap;

import com.jni.WifiCameraInfo.WifiCameraStatusInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The camera's listener types and the registry CameraManager keeps them in, by type code.
 * Codes (the order CameraShowActivity registers them): 2 frame, 3 photo/video result, 13 device
 * status, 12 battery, 9 online/offline, 5 photo/record key, 6 zoom key.
 */
public class CameraEventObserver {
    public static final int TYPE_ACCEPT_BITMAP = 2;
    public static final int TYPE_TAKE_PHOTO_OR_RECODER = 3;
    public static final int TYPE_WIFI_CAMERA_INFO = 13;
    public static final int TYPE_BATTERY_AND_CHARGING = 12;
    public static final int TYPE_OFFLINE = 9;
    public static final int TYPE_KEY_PHOTO_OR_RECODER = 5;
    public static final int TYPE_KEY_ZOOM = 6;

    public interface OnAcceptBitmapListener {
        void onAcceptBitmap(Bitmap bitmap);
    }

    public interface OnTakePhotoOrRecoderListener {
        /**
         * @param type 1 photo, 2 video
         */
        void onTakePhotoOrRecoderListener(boolean isSuccess, String imagePath, int type);
    }

    public interface OnWifiCameraInfoListener {
        void onWifiCameraInfoListener(WifiCameraStatusInfo wifiCameraStatusInfo);
    }

    public interface OfflineListener {
        void onOnlineListener();

        void onOfflineListener();

        void onConnectingListener();

        void onConnectErrorListener(int i);

        void onUpdataDeviceListener();
    }

    public interface OnBatteryAndChargingListener {
        void onBatteryAndCharging(float battery, boolean isCharge);
    }

    public interface OnKeyPhotoOrRecoderListener {
        void onKeyTakePhoto();

        void onKeyRecoderBegin();

        void onKeyRecoderEnd();
    }

    public interface OnKeyZoomListener {
        void onKeyZoom(boolean isAddZoom);
    }

    private final List<Object>[] mListeners = newLists();

    @SuppressWarnings("unchecked")
    private static List<Object>[] newLists() {
        List<Object>[] lists = new List[14];
        for (int i = 0; i < lists.length; i++) {
            lists[i] = new CopyOnWriteArrayList<>();
        }
        return lists;
    }

    /** Adds the listener under the type code once. */
    public void add(int type, Object listener) {
        if (listener != null && !mListeners[type].contains(listener)) {
            mListeners[type].add(listener);
        }
    }

    /** Removes the listener; false when it was not registered under that code. */
    public boolean remove(int type, Object listener) {
        return mListeners[type].remove(listener);
    }

    /** The listeners under the code (iterating it is safe while others add or remove). */
    @SuppressWarnings("unchecked")
    public <T> List<T> get(int type) {
        return (List<T>) mListeners[type];
    }
}
