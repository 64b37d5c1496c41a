/*
 * Static holder for one int height, which reads 0 until setVideoHeight is first called.
 */
package com.mitebex.mobile1.utils;

/**
 * 记下直播间播放器区域（含标签栏）的高度，供直播间上弹出的对话框从其下方开始布局。
 */
public class CacheVideoHeightManager {

    private static int videoHeight;

    public static int getVideoHeight() {
        return videoHeight;
    }

    public static void setVideoHeight(int height) {
        videoHeight = height;
    }
}
