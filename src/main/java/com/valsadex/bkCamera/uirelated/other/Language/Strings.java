package com.valsadex.bkCamera.uirelated.other.Language;

import android.content.Context;

public class Strings {

    /**
     * The string in the app's language (the context's resources).
     */
    public static String getString(int resId, Context context) {
        return context.getString(resId);
    }
}
