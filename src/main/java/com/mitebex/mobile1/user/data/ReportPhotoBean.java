/*
 * An immutable grid cell for a feedback photo. The uri is fixed at construction and may be null.
 */
package com.mitebex.mobile1.user.data;

import android.net.Uri;

/**
 * 意见反馈的一张配图（uri 为 null 时为“添加图片”格子）
 */
public class ReportPhotoBean {

    private final Uri reportPhotoUri;

    public ReportPhotoBean(Uri reportPhotoUri) {
        this.reportPhotoUri = reportPhotoUri;
    }

    public Uri getReportPhotoUri() {
        return reportPhotoUri;
    }
}
