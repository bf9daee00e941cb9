/*
 * Thin wrapper over the private "bkCamera" SharedPreferences. Writes use apply, so a value is
 * readable at once and reaches disk in the background.
 */
package com.valsadex.bkCamera.uirelated.other.valsadexUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences ("bkCamera"), the same file that vip sp(context) returns.
 */
public class SpUtils {
    private final SharedPreferences sp;

    public SpUtils(Context context) {
        // The application context keeps this wrapper from holding on to an activity.
        sp = context.getApplicationContext().getSharedPreferences("bkCamera", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
