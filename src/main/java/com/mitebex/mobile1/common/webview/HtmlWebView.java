/*
 * Shows an HTML fragment in a transparent WebView without scrollbars, after wrapping it in a full
 * page with a device-width viewport and CSS that caps image width at the view and breaks long
 * words.
 */
package com.mitebex.mobile1.common.webview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 显示一段 HTML 正文（如系统消息内容），透明背景，不处理页面跳转以外的脚本。
 */
public class HtmlWebView extends WebView {

    public HtmlWebView(Context context) {
        super(context);
        init();
    }

    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    public void setDocHtml(String html) {
        // A null fragment yields an empty body rather than the text "null".
        String body = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}body{margin:0;word-wrap:break-word}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        // UTF-8 is declared so non-ASCII text in the fragment decodes correctly.
        loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }
}
