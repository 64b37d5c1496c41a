/*
 * Forwards pause, resume and teardown to one WebView, each a no-op on a null view; pauseTimers and
 * resumeTimers act process-wide on every WebView.
 */
package com.mitebex.mobile1.baselib.newWeb;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public class WebViewLifecycleManager {
    private final WebView webView;

    public WebViewLifecycleManager(WebView webView) {
        this.webView = webView;
    }

    public void destroyWebView() {
        if (webView != null) {
            // The WebView is detached from its parent first, since destroy is meant for a WebView
            // already out of the view hierarchy.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }
}
