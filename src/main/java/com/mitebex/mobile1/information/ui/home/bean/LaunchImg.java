/*
 * Holds one splash ad record. Every field is read-only except the decoded bitmap, which can be set
 * so that the image is decoded once and then kept with the record in memory.
 */
package com.mitebex.mobile1.information.ui.home.bean;

import android.graphics.Bitmap;

/**
 * 启动页广告：图片（fileType 1）或视频（fileType 2），文件已下载到 localPath；
 * status 1 且当前时间在 startDate 与 endDate 之间时展示，jumpType 2 时点击打开 jumpUrl。
 */
public class LaunchImg {

    private int status;
    private int fileType;
    private String localPath;
    private String startDate;
    private String endDate;
    private int jumpType;
    private String jumpUrl;

    /**
     * 解码后的图片，只在内存中，不参与序列化。
     */
    private transient Bitmap bitmap;

    public int getStatus() {
        return status;
    }

    public int getFileType() {
        return fileType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Because the field is transient, a restored copy of the record has no bitmap until a caller
     * decodes localPath and sets it here.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
