package com.valsadex.bkCamera.uirelated.other;

import com.valsadex.bkCamera.WDApplication;

import java.io.File;

public class AppPathInfo {
    /**
     * Folder of the photos and videos taken from the camera.
     */
    public static String getAlbumDir() {
        return new File(WDApplication.getInstance().getExternalFilesDir(null), "album").getAbsolutePath();
    }

    /**
     * Folder of the images copied for a feedback upload.
     */
    public static String getUploadCacheDir() {
        return new File(WDApplication.getInstance().getCacheDir(), "upload").getAbsolutePath();
    }
}
