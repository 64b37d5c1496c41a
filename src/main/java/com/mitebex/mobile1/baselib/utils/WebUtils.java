/*
 * Applies the shared WebView settings, a fixed text zoom and a UTF-8 default encoding, and ignores
 * null settings.
 */
package com.mitebex.mobile1.baselib.utils;

import android.webkit.WebSettings;

/**
 * WebView 的公共设置
 */
public class WebUtils {

    /** 页面字号不随系统字体缩放，文字按 UTF-8 解码 */
    public static void configureSettings(WebSettings settings) {
        if (settings == null) {
            return;
        }
        // 100 percent keeps page text at its own size whatever the system font scale is.
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
