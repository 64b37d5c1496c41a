/*
 * Applies one fixed set of WebSettings, cookie and scroll options to the given WebView; callers
 * build it with the view and call initSettings before loading content. setDebuggingEnabled acts
 * process-wide, switching remote debugging for every WebView, not just this one.
 */
package com.mitebex.mobile1.baselib.newWeb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mitebex.mobile1.baselib.utils.WebUtils;

/**
 * <p>
 * 作用：WebView基础配置类
 * <p>
 */
public class WebViewConfig {

    private final WebView webView;
    private final Context context;

    public WebViewConfig(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initSettings() {

        WebSettings webSettings = webView.getSettings();

        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);

        // 配置内容显示
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        // Wide viewport is on but overview mode is off, so wide pages are not zoomed out to fit
        // the screen on load.
        webSettings.setLoadWithOverviewMode(false);

        // 缓存和存储配置
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // 允许缩放
        webSettings.setSupportZoom(true);
        webSettings.setSupportMultipleWindows(true);

        // Runs after the settings above and before the mixed-content rule, so it can override the
        // earlier settings but not that rule.
        WebUtils.configureSettings(webSettings);

        // 禁止混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // 接受Cookie
        CookieManager.getInstance().setAcceptCookie(true);

        // 移除JavaScript接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        // 允许WebView长按
        webView.setLongClickable(true);

        // 关闭WebView的越界滚动和垂直滚动条
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
    }

    public void setDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
