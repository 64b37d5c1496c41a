/*
 * Immutable wrapper around the bitmap to share; DefaultShareInstance reports a failure when the
 * bitmap is null.
 */
package com.mitebex.mobile1.common.sharesdk.share;

import android.graphics.Bitmap;

/**
 * 要分享的图片。
 */
public class ShareImageObject {

    private final Bitmap bitmap;

    public ShareImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
