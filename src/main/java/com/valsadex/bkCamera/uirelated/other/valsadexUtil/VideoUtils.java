package com.valsadex.bkCamera.uirelated.other.valsadexUtil;

import java.util.Locale;

public class VideoUtils {
    /**
     * Recording time: "mm:ss" below an hour, "HH:mm:ss" from an hour on.
     */
    public static String timeToStr2(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }
}
