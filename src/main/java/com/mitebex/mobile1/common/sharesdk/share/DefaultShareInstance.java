/*
 * Share channel backed by the system chooser. Text goes out as plain text, and an image is first
 * inserted into the media store to get a URI. Media is turned into text. All three paths end in
 * start, which reports request and success as soon as the chooser opens.
 */
package com.mitebex.mobile1.common.sharesdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.net.Uri;

/**
 * 系统分享面板（无需安装特定 App）。交给系统后即视为请求成功。
 */
public class DefaultShareInstance implements ShareInstance {

    @Override
    public void shareText(int platform, String text, Activity activity, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(activity, intent, listener);
    }

    @Override
    public void shareImage(int platform, ShareImageObject image, Activity activity, ShareListener listener) {
        if (image == null || image.getBitmap() == null) {
            listener.onFailure(new Exception("图片为空"));
            return;
        }
        // The share intent carries a URI, so the bitmap is saved to the media store first; a null
        // result is reported as a failed save.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image.getBitmap(), "share", null);
        if (path == null) {
            listener.onFailure(new Exception("图片保存失败"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        start(activity, intent, listener);
    }

    @Override
    public void shareMedia(int platform, String title, String description, String url, ShareImageObject image,
                           Activity activity, ShareListener listener) {
        // Joins the non-null parts with newlines; e.g. a null title with description d and URL u
        // gives a newline, d, a newline and u, which trim reduces to d and u on separate lines.
        String text = (title == null ? "" : title) + (description == null ? "" : "\n" + description)
                + (url == null ? "" : "\n" + url);
        shareText(platform, text.trim(), activity, listener);
    }

    private void start(Activity activity, Intent intent, ShareListener listener) {
        try {
            activity.startActivity(Intent.createChooser(intent, "分享到"));
            // Success is reported right after the chooser starts, so it does not mean the user
            // finished sharing; any exception while starting the chooser is reported as a failure
            // instead.
            listener.onRequest();
            listener.onSuccess();
        } catch (Exception e) {
            listener.onFailure(e);
        }
    }

    /**
     * The chooser returns nothing for this channel to process.
     */
    @Override
    public void handleResult(Intent data) {
    }

    @Override
    public boolean isInstalled(Context context) {
        return true;
    }

    @Override
    public void recycle() {
    }
}
