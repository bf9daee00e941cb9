package com.valsadex.bkCamera.uirelated.functionpage.setting.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * One past feedback entry as FeedBackHistoryAdapter shows it.
 */
public class FeedBackHistoryBean {

    public String ctime;

    public String category;

    public String description;

    /**
     * The reply text; empty while none has come.
     */
    public String reply;

    /**
     * 1 when the entry is completed.
     */
    public int status;

    public List<LocalMedia> images;
}
