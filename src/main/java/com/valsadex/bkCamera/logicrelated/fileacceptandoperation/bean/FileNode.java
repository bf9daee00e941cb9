package com.valsadex.bkCamera.logicrelated.fileacceptandoperation.bean;

/**
 * A file to be opened: its path, whether it is on the phone, and its type mark (1 = photo).
 */
public class FileNode {

    private boolean isLocal;

    private String mFilePath;

    private int mFileTypeMarked;

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public void setmFileTypeMarked(int mFileTypeMarked) {
        this.mFileTypeMarked = mFileTypeMarked;
    }
}
