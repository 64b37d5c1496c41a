/*
 * Decodes a local image file twice: once to read its bounds only, then again at a reduced sample
 * size.
 */
package com.mitebex.mobile1.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片解码。
 */
public class ImageUtils {

    /**
     * 按目标宽高取 2 的幂采样率解码本地图片，避免大图占满内存；解码失败返回 null。
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // Doubles the sample size while the halved image still covers the target. Example:
            // 4000x3000 with a 1000x750 target yields 4 and decodes to 1000x750. A non-positive
            // target keeps the sample at 1.
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
