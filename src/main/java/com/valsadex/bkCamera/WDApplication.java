package com.valsadex.bkCamera;

import android.app.Application;

import com.valsadex.bkCamera.uirelated.other.AppPathInfo;

import java.io.File;

import splitties.init.AppCtxKt;

/**
 * The application object. No library initialiser runs in this build, so splitties' appCtx is set
 * here.
 */
public class WDApplication extends Application {
    private static WDApplication instance;

    public static WDApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppCtxKt.injectAsAppCtx(this);
    }

    /**
     * Makes the album and upload-cache folders.
     */
    public void createTempCacheDir() {
        new File(AppPathInfo.getAlbumDir()).mkdirs();
        new File(AppPathInfo.getUploadCacheDir()).mkdirs();
    }
}
