/*
 * Builds one complete HTML page as a string. A fixed head sets the viewport and inline styles that
 * limit images to page width. Then come the optional title, the info line and the content blocks,
 * in that order.
 */
package com.mitebex.mobile1.utils;

import android.text.TextUtils;

/**
 * 把文章（作者、日期、标题、正文 HTML）拼成 WebView 直接加载的页面；空的部分不输出。
 */
public class WebViewUtils {

    public static String buildArticleHtml(String author, String date, String title, String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\">")
                .append("<style>body{margin:0;padding:12px;word-wrap:break-word;}img{max-width:100%;height:auto;}")
                .append(".title{font-size:18px;font-weight:bold;}.info{color:#999999;font-size:12px;margin:8px 0;}</style>")
                .append("</head><body>");
        if (!TextUtils.isEmpty(title)) {
            // Title, author and date are HTML-escaped, so a title such as a<b appears as text.
            sb.append("<div class=\"title\">").append(TextUtils.htmlEncode(title)).append("</div>");
        }
        if (!TextUtils.isEmpty(author) || !TextUtils.isEmpty(date)) {
            sb.append("<div class=\"info\">");
            if (!TextUtils.isEmpty(author)) {
                // Two non-breaking spaces follow the author even when the date is empty.
                sb.append(TextUtils.htmlEncode(author)).append("&nbsp;&nbsp;");
            }
            if (!TextUtils.isEmpty(date)) {
                sb.append(TextUtils.htmlEncode(date));
            }
            sb.append("</div>");
        }
        if (!TextUtils.isEmpty(content)) {
            // Content is inserted unescaped, so its markup renders as HTML.
            sb.append("<div class=\"content\">").append(content).append("</div>");
        }
        sb.append("</body></html>");
        return sb.toString();
    }
}
