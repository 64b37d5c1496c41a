/*
 * Receives the loaded bitmap, or a message when loading fails.
 */
package com.mitebex.mobile1.common.glide.progress;

import android.graphics.Bitmap;

/**
 * 图片加载结果。
 */
public interface OnImageListener {
    void onSuccess(Bitmap bitmap);

    void onFail(String msg);
}
