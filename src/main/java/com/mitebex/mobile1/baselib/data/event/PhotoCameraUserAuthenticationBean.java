/*
 * Public-field holder for a selected image's Uri and path string, plus an int that tells photo
 * from camera.
 */
package com.mitebex.mobile1.baselib.data.event;

import android.net.Uri;

/**
 * 用户认证实体
 */

public class PhotoCameraUserAuthenticationBean {
    /**
     * Fields are public and mutable with no getters, so any holder can change them after
     * construction.
     */
    public int photo_or_camera;
    public Uri imgUri;
    public String pathStr;

    public PhotoCameraUserAuthenticationBean(int photo_or_camera, Uri imgUri, String pathStr) {
        this.photo_or_camera = photo_or_camera;
        this.imgUri = imgUri;
        this.pathStr = pathStr;
    }
}
