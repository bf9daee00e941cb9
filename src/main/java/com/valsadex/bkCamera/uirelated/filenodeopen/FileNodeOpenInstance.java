package com.valsadex.bkCamera.uirelated.filenodeopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valsadex.bkCamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.bkCamera.uirelated.filenodeopen.photopreview.kt.PhotoPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens files in the matching viewer: photos in PhotoPreviewActivity.
 */
public class FileNodeOpenInstance {

    private static final FileNodeOpenInstance instance = new FileNodeOpenInstance();

    public static FileNodeOpenInstance getInstance() {
        return instance;
    }

    /**
     * Opens the preview on all of list at position; local nodes are files, the others URLs. The
     * preview's local/remote mode follows fileNode.
     */
    public void openFile(Context context, int position, FileNode fileNode, int from, List<FileNode> list) {
        ArrayList<Uri> photos = new ArrayList<>();
        for (FileNode node : list) {
            photos.add(node.isLocal() ? Uri.fromFile(new File(node.getmFilePath())) : Uri.parse(node.getmFilePath()));
        }
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putParcelableArrayListExtra(PhotoPreviewActivity.KEY_PHOTOS, photos);
        intent.putExtra(PhotoPreviewActivity.KEY_CURRENT, position);
        intent.putExtra(PhotoPreviewActivity.KEY_LOCAL, fileNode.isLocal());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
