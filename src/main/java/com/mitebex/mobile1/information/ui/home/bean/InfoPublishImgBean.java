/*
 * Holds one image picked for publishing as a file path and a content Uri, both read-only through
 * getters.
 */
package com.mitebex.mobile1.information.ui.home.bean;

import android.net.Uri;

/**
 * 发布时选中的一张图片：本地路径与内容 Uri。
 */
public class InfoPublishImgBean {

    private String path;
    private Uri uri;

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }
}
