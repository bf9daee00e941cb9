package com.valsadex.bkCamera.uirelated.other.logmanage;

import android.util.Log;

public class LogWD {
    /**
     * Logs msg to logcat under the caller's class name; level is the caller's log category.
     */
    public static void writeMsg(Object caller, int level, String msg) {
        Log.d(caller.getClass().getName(), msg);
    }
}
