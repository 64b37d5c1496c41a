package com.mitebex.mobile.common;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Finds the page's WebView below a view. */
final class WebPages {

    private WebPages() {
    }

    static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = webView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
