/*
 * Picks one gift image address from an animated and a static candidate. It returns "" rather than
 * null when neither can be used.
 */
package com.mitebex.mobile1.baselib.utils;

import android.text.TextUtils;

/**
 * 礼物图片工具类
 */

public class GiftCompatUrl {

    /**
     * 选择最优的礼物图片地址
     *
     * @param gifUrl 动图地址
     * @param imgUrl 静态图地址
     */
    public static String selectGiftUrl(String gifUrl, String imgUrl) {
        if (TextUtils.isEmpty(gifUrl)) {
            return DefaultV.orEmpty(imgUrl);
        }
        if (gifUrl.contains(".gif")) {
            return gifUrl;
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            return imgUrl;
        }
        // Order of choice: an empty gifUrl gives imgUrl; a gifUrl containing ".gif" wins; then any
        // non-empty imgUrl. Last, gifUrl is kept only if it looks like a still image. For example,
        // "a.webp" with an empty imgUrl gives "".
        return (gifUrl.contains(".png") || gifUrl.contains(".jpg") || gifUrl.contains("jpeg")) ?
                gifUrl : "";
    }

    /**
     * 获取替代图片地址
     */
    public static String selectFallbackUrl(String gifUrl, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            return imgUrl;
        }
        return DefaultV.orEmpty(gifUrl);
    }

}
