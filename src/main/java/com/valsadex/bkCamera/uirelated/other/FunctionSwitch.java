package com.valsadex.bkCamera.uirelated.other;

/**
 * Product switches and shared camera-screen state.
 */
public class FunctionSwitch {
    /** Product models with their own UI (oval picture, fixed mirror); this build is neither. */
    public static boolean isM3 = false;
    public static boolean isM5 = false;
    public static boolean isJLX8V23 = false;
    /** The device-use prompt shows once per process. */
    public static boolean isShowUserPromptDialog = true;
    /** The low-battery dialogs at 5 and 20 are armed. */
    public static boolean isShowLowBattery5 = true;
    public static boolean isShowLowBattery20 = true;
    /** The first camera screen shows the LED as on. */
    public static boolean isFirstOpenLight = true;
    public static boolean isShowFps = false;
    /** Frames per second of the live picture, kept current by CameraManager. */
    public static int fpsValue = 0;
    /** Part of the frame shown: 1.0 the whole frame, 0.55 the centre 55%. */
    public static float zooRratios = 1.0f;
    /** Licence must be burned online; nothing sets it, so the lock paths stay as they are. */
    public static boolean Lic_Need_Online_Burning = false;
}
