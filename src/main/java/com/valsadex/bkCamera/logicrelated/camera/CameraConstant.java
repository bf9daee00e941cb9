package com.valsadex.bkCamera.logicrelated.camera;

public class CameraConstant {
    /** Whether the camera's gyroscope (level mode) is on; the camera screen resets it to true. */
    public static boolean GYROSCOPE_SWITCH = true;
}
