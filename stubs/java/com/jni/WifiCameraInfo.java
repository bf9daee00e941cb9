/*
 * Stand-in for the camera maker's native SDK: the data classes that the SDK and the app exchange
 * (LED state, device status, device commands).
 */
package com.jni;

public class WifiCameraInfo {

    /** LED of the device: ledStatus 0 off, 1 on; lightValue 0..100. */
    public static class WifiCameraLedStatus {
        public int ledStatus;
        public int lightValue;
    }

    /** Status the device reports. Flags are 0/1; workMode 1 = ear camera, 2 = with the phone's camera. */
    public static class WifiCameraStatusInfo {
        public int battery;
        public int isCharge;
        public int isLowPowerOff;
        public int isSensorOk;
        public int isusedbyother;
        public int workMode;

        public void Setbattery(int battery) {
            this.battery = battery;
        }

        public void SetisCharge(int isCharge) {
            this.isCharge = isCharge;
        }

        public void SetisLowPowerOff(int isLowPowerOff) {
            this.isLowPowerOff = isLowPowerOff;
        }
    }

    /** A command to the device: item (what), type (get/set) and value. */
    public static class WifiCameraCmd {
        public final int CAMCAP_MODE = 7;
        public final int OP_SET = 1;
        public int item;
        public int type;
        public int value;
    }
}
