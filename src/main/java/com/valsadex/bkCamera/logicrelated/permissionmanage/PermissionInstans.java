/*
 * Checks and requests the storage and camera runtime permissions through the AndroidX compat
 * calls. Each check passes only when every permission in its set is granted. Requests go out with
 * a fixed code per set, which comes back with the result to the activity's permission callback.
 */
package com.valsadex.bkCamera.logicrelated.permissionmanage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage (request code 133) and camera (134) permissions. Storage means READ and
 * WRITE_EXTERNAL_STORAGE on every SDK: CameraShowActivity reads the rationale of
 * READ_EXTERNAL_STORAGE (the manifest targets SDK 32, so Android 13 and later still grant it).
 */
public class PermissionInstans {
    /**
     * Created lazily under the class lock; the object keeps no state.
     */
    private static PermissionInstans instance;

    public static synchronized PermissionInstans getInstance() {
        if (instance == null) {
            instance = new PermissionInstans();
        }
        return instance;
    }

    /**
     * A new array for each call, shared by the check and the request so both cover the same two
     * permissions.
     */
    private static String[] storagePermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Returns false at the first denied permission; an empty set counts as granted.
     */
    private static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean isHavaStoragePermission(Context context) {
        return isGranted(context, storagePermissions());
    }

    public boolean isHavaSystemCameraPermission(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    public void requestStoragePermission(Activity activity) {
        // The user's answer comes back to the activity with code 133.
        ActivityCompat.requestPermissions(activity, storagePermissions(), 133);
    }

    public void requestCameraPermission(Activity activity) {
        // The user's answer comes back to the activity with code 134.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 134);
    }
}
