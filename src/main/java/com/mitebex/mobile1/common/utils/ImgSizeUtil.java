/*
 * Builds CDN image URLs by appending an x-image-process resize query in fill mode, using a given
 * width and height or those of an ImageView.
 */
package com.mitebex.mobile1.common.utils;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * 图片尺寸处理工具类
 * 专门负责CDN裁剪参数的构建
 */
public class ImgSizeUtil {

    /**
     * 构建CDN裁剪URL
     * @param originUrl 原始图片URL
     * @param width 目标宽度（像素）
     * @param height 目标高度（像素）
     * @return 裁剪后的URL
     */
    public static String buildResizeUrl(String originUrl, int width, int height) {
        // Empty input gives an empty string, and any URL containing ".gif" is returned without
        // resize parameters.
        if (TextUtils.isEmpty(originUrl)) return "";
        if (originUrl.contains(".gif")) return originUrl;

        String wholeResizeUrl = "x-image-process=image/resize,m_fill,";
        String widthUrl = "w_" + width;
        String heightUrl = "h_" + height;

        wholeResizeUrl = wholeResizeUrl + widthUrl + "," + heightUrl;
        // "a.jpg" with 100 and 50 becomes "a.jpg?x-image-process=image/resize,m_fill,w_100,h_50";
        // a URL that already has a query gets "&" instead.
        return originUrl.contains("?") ?
            originUrl + "&" + wholeResizeUrl : originUrl + "?" + wholeResizeUrl;
    }

    /**
     * 构建CDN裁剪URL（根据View尺寸）
     * @param originUrl 原始图片URL
     * @param imageView 目标View
     * @return 裁剪后的URL，View或URL为空时返回空串
     */
    public static String buildResizeUrlForView(String originUrl, ImageView imageView) {
        if (null == imageView || TextUtils.isEmpty(originUrl)) return "";

        // Current layout size; both are 0 before the view is measured.
        int width = imageView.getWidth();
        int height = imageView.getHeight();

        return buildResizeUrl(originUrl, width, height);
    }

}
