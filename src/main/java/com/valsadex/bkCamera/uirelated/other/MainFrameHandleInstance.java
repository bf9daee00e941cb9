/*
 * Process-wide singleton that starts the app's screens from a caller's activity. The album method
 * lists the album folder's photos, sorts them newest first and wraps each in a FileNode. It hands
 * the list and its first entry to FileNodeOpenInstance. With isFinish, both methods finish the
 * caller only after the new screen has been started.
 */
package com.valsadex.bkCamera.uirelated.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.bkCamera.uirelated.filenodeopen.FileNodeOpenInstance;
import com.valsadex.bkCamera.uirelated.functionpage.homepage.MainActivity;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Opens the app's screens.
 */
public class MainFrameHandleInstance {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final MainFrameHandleInstance instance = new MainFrameHandleInstance();
    private Context mCurrentContext;

    public static MainFrameHandleInstance getInstance() {
        return instance;
    }

    public void setCurrentContext(Context context) {
        mCurrentContext = context;
    }

    public void showHomepageActivity(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // The caller finishes after startActivity, so the new screen is started from a live
        // activity.
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * The album: the saved photos, newest first, in the photo preview.
     */
    public void showAlbumListActivity(Activity activity, boolean isFinish) {
        // Only names ending in ".jpg" are taken; listFiles returns null when the folder is missing
        // or unreadable, hence the null check before the empty check.
        File[] photos = new File(AppPathInfo.getAlbumDir()).listFiles((dir, name) -> name.endsWith(Constant.SAVE_PHOTO_SUFFIX));
        if (photos == null || photos.length == 0) {
            Toast.makeText(activity, R.string.File_Label_FileList_Empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Newest first: files modified at 300, 100 and 200 come out as 300, 200, 100.
        Arrays.sort(photos, Comparator.comparingLong(File::lastModified).reversed());
        List<FileNode> list = new ArrayList<>();
        for (File photo : photos) {
            FileNode fileNode = new FileNode();
            fileNode.setLocal(true);
            fileNode.setmFilePath(photo.getAbsolutePath());
            // Each node is marked as a local file of type 1.
            fileNode.setmFileTypeMarked(1);
            list.add(fileNode);
        }
        // Opens at index 0, the newest photo, with the whole list passed along.
        FileNodeOpenInstance.getInstance().openFile(activity, 0, list.get(0), 1, list);
        if (isFinish) {
            activity.finish();
        }
    }
}
