/*
 * Stand-in for the camera maker's native SDK and the Wi-Fi ear camera behind it. It keeps the
 * device's state (online, LED, work mode, status, capabilities) and lets a run or a test act as
 * the device: come online, send a JPEG frame, a status or the battery, press a key, go offline.
 * What the device does reaches the SDK's one listener (set by CameraManager) on the caller's
 * thread.
 */
package com.jni;

import com.jni.WifiCameraInfo.WifiCameraCmd;
import com.jni.WifiCameraInfo.WifiCameraLedStatus;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;

public class WifiCameraApi {
    /** Keys of the device. */
    public static final int KEY_PHOTO = 1;
    public static final int KEY_RECORD_BEGIN = 2;
    public static final int KEY_RECORD_END = 3;
    public static final int KEY_ZOOM_IN = 4;
    public static final int KEY_ZOOM_OUT = 5;

    private static WifiCameraApi instance;

    public final WifiCamera gWifiCamera = new WifiCamera();

    public static synchronized WifiCameraApi getInstance() {
        if (instance == null) {
            instance = new WifiCameraApi();
        }
        return instance;
    }

    /** What the SDK reports to the app. */
    public interface DeviceListener {
        void onOnline();

        void onFrame(byte[] jpeg);

        void onStatus(WifiCameraStatusInfo info);

        void onBattery(float battery, boolean isCharge);

        void onKey(int key);

        void onOffline();
    }

    public static class WifiCamera {
        private DeviceListener listener;
        private boolean online;
        private boolean supportLight;
        private boolean supportWorkMode;
        private final WifiCameraLedStatus led = new WifiCameraLedStatus();
        private final WifiCameraStatusInfo status = new WifiCameraStatusInfo();

        // ---------------------------------------------------------------- SDK calls of the app

        /** Starts the SDK: from now on the device's events reach the listener. */
        public synchronized void start(DeviceListener l) {
            listener = l;
            if (online) {
                l.onOnline();
            }
        }

        public synchronized void stop() {
            listener = null;
        }

        public synchronized boolean isOnline() {
            return online;
        }

        public synchronized boolean isSupportLight() {
            return supportLight;
        }

        public synchronized boolean isSupportWorkMode() {
            return supportWorkMode;
        }

        /** A copy of the device's current status. */
        public synchronized WifiCameraStatusInfo getStatus() {
            return copy(status);
        }

        /** Sets the LED; 0 when done, -1 when the device is offline or has no light. */
        public synchronized int cameraLedStatusSet(WifiCameraLedStatus ledStatus, int index) {
            if (!online || !supportLight) {
                return -1;
            }
            led.ledStatus = ledStatus.ledStatus;
            led.lightValue = ledStatus.lightValue;
            return 0;
        }

        /** Reads the LED into ledStatus; 0 when done, -1 when the device is offline or has no light. */
        public synchronized int cameraLedStatusGet(WifiCameraLedStatus ledStatus, int index) {
            if (!online || !supportLight) {
                return -1;
            }
            ledStatus.ledStatus = led.ledStatus;
            ledStatus.lightValue = led.lightValue;
            return 0;
        }

        /** Carries out a command; 0 when done, -1 when offline or not supported. */
        public synchronized int cameraCmd(WifiCameraCmd cmd) {
            if (!online) {
                return -1;
            }
            if (cmd.item == cmd.CAMCAP_MODE && cmd.type == cmd.OP_SET && supportWorkMode) {
                status.workMode = cmd.value;
                return 0;
            }
            return -1;
        }

        // ---------------------------------------------------------------- the device's side

        /**
         * The device comes online with its capabilities, battery full, work mode 1 and, if it has
         * a light, the LED on at the level the app sets (100).
         */
        public void deviceOnline(boolean hasLight, boolean hasWorkMode) {
            DeviceListener l;
            synchronized (this) {
                online = true;
                supportLight = hasLight;
                supportWorkMode = hasWorkMode;
                led.ledStatus = hasLight ? 1 : 0;
                led.lightValue = hasLight ? 100 : 0;
                status.battery = 100;
                status.isCharge = 0;
                status.isLowPowerOff = 0;
                status.isSensorOk = 1;
                status.isusedbyother = 0;
                status.workMode = 1;
                l = listener;
            }
            if (l != null) {
                l.onOnline();
            }
        }

        public void deviceSendFrame(byte[] jpeg) {
            DeviceListener l = onlineListener();
            if (l != null) {
                l.onFrame(jpeg);
            }
        }

        /** The device reports battery, charging and whether another phone uses it. */
        public void deviceSendStatus(int battery, boolean isCharge, boolean usedByOther) {
            WifiCameraStatusInfo info;
            DeviceListener l;
            synchronized (this) {
                status.battery = battery;
                status.isCharge = isCharge ? 1 : 0;
                status.isLowPowerOff = battery <= 0 ? 1 : 0;
                status.isusedbyother = usedByOther ? 1 : 0;
                info = copy(status);
                l = online ? listener : null;
            }
            if (l != null) {
                l.onStatus(info);
            }
        }

        public void deviceSendBattery(float battery, boolean isCharge) {
            synchronized (this) {
                status.battery = (int) battery;
                status.isCharge = isCharge ? 1 : 0;
            }
            DeviceListener l = onlineListener();
            if (l != null) {
                l.onBattery(battery, isCharge);
            }
        }

        /** One of the KEY_ constants. */
        public void devicePressKey(int key) {
            DeviceListener l = onlineListener();
            if (l != null) {
                l.onKey(key);
            }
        }

        public void deviceOffline() {
            DeviceListener l;
            synchronized (this) {
                if (!online) {
                    return;
                }
                online = false;
                l = listener;
            }
            if (l != null) {
                l.onOffline();
            }
        }

        private synchronized DeviceListener onlineListener() {
            return online ? listener : null;
        }

        private static WifiCameraStatusInfo copy(WifiCameraStatusInfo s) {
            WifiCameraStatusInfo c = new WifiCameraStatusInfo();
            c.battery = s.battery;
            c.isCharge = s.isCharge;
            c.isLowPowerOff = s.isLowPowerOff;
            c.isSensorOk = s.isSensorOk;
            c.isusedbyother = s.isusedbyother;
            c.workMode = s.workMode;
            return c;
        }
    }
}
