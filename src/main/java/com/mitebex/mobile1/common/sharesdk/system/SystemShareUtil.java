/*
 * Wraps ACTION_SEND intents in a chooser and starts them. shareText and shareImage build the
 * intent, start launches it, and bindWebView lets page scripts reach shareText.
 */
package com.mitebex.mobile1.common.sharesdk.system;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.mitebex.mobile1.baselib.utils.FileProvider7;

import java.io.File;

/**
 * 调用系统分享面板。
 */
public class SystemShareUtil {

    /**
     * The subject goes in EXTRA_SUBJECT and the body in EXTRA_TEXT. chooserTitle is the heading of
     * the app picker.
     */
    public static void shareText(Context context, String chooserTitle, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(intent, chooserTitle));
    }

    public static void shareImage(Context context, String chooserTitle, File file) {
        // A null or missing file ends the call without showing anything.
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Exposes the file as a content URI through FileProvider7. The read grant lets the chosen
        // app open it.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider7.INSTANCE.getUriForFile(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, chooserTitle));
    }

    /**
     * 让网页可以调起系统分享：window.systemShare.shareText(text)。
     */
    public static void bindWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        final Context context = webView.getContext();
        webView.addJavascriptInterface(new Object() {
            // Only methods marked @JavascriptInterface can be called from page script. The
            // WebView's context is captured once, when binding.
            @JavascriptInterface
            public void shareText(String text) {
                SystemShareUtil.shareText(context, "分享到", "", text);
            }
        }, "systemShare");
    }

    private static void start(Context context, Intent chooser) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it, startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
