/*
 * Public-field holder for an avatar image's Uri and path string, plus an int that tells photo from
 * camera.
 */
package com.mitebex.mobile1.baselib.data.event;

import android.net.Uri;

/**
 * 用户头像相册实体
 */

public class PhotoCameraUserIconBean {
    public int photo_or_camera;
    public Uri imgUri;
    public String pathStr;

    /**
     * Stores the arguments as given, without null checks.
     */
    public PhotoCameraUserIconBean(int photo_or_camera, Uri imgUri, String pathStr) {
        this.photo_or_camera = photo_or_camera;
        this.imgUri = imgUri;
        this.pathStr = pathStr;
    }
}
