/*
 * Contract for a share channel. It has three share methods that report through a ShareListener,
 * handleResult for data returned by the target app, an install check, and recycle.
 */
package com.mitebex.mobile1.common.sharesdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 一个分享渠道。platform：3 微信好友，4 微信朋友圈，其他为系统分享。
 */
public interface ShareInstance {

    void shareText(int platform, String text, Activity activity, ShareListener listener);

    void shareImage(int platform, ShareImageObject image, Activity activity, ShareListener listener);

    void shareMedia(int platform, String title, String description, String url, ShareImageObject image,
                    Activity activity, ShareListener listener);

    /**
     * 目标 App 返回后的结果。
     */
    void handleResult(Intent data);

    boolean isInstalled(Context context);

    void recycle();
}
