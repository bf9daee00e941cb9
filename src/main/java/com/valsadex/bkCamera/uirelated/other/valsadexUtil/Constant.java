package com.valsadex.bkCamera.uirelated.other.valsadexUtil;

public class Constant {
    /** Preference key of the last saved photo or video. */
    public static final String SAVE_FILE_LAST_PATH = "save_file_last_path";
    public static final String SAVE_PHOTO_SUFFIX = ".jpg";
    /** Camera screen: locked (no rotation), controls hidden, detail shown. */
    public static boolean CAMERASHOW_IS_SCREEN = false;
    public static boolean CAMERASHOW_IS_HIDE = false;
    public static boolean CAMERASHOW_IS_DETAIL = false;
}
