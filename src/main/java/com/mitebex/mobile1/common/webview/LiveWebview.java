/*
 * WebView for overlay pages that turns on JavaScript and DOM storage, lets media start without a
 * tap, and installs a plain WebViewClient so links load inside this view rather than being handed
 * off elsewhere.
 */
package com.mitebex.mobile1.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 直播间里盖在播放器上的动画页（比赛动画直播等）：开启脚本，页面内跳转留在本视图里。
 */
public class LiveWebview extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public LiveWebview(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        setWebViewClient(new WebViewClient());
    }

    /**
     * 空地址不加载。
     */
    public void loadPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }
}
