/*
 * Second JS bridge that returns the app version code and opens further web pages in WebActivity;
 * only the context is kept, so attachWebView must run before startWebPage.
 */
package com.mitebex.mobile1.baselib.web.interact;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.web.WebActivity;

public class MainInteract implements BaseJsInterfaceProvider {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * The WebView argument is not stored.
     */
    public void attachWebView(Context context, WebView webView) {
        init(context);
    }

    public String getName() {
        return "MatchInteract";
    }


    /**
     * 返回 APP 版本号
     */
    @JavascriptInterface
    public String getVersionCode() {
        return String.valueOf(AppUtils.getVersionCode());
    }

    /**
     * 跳转其他网页
     */
    @JavascriptInterface
    public void startWebPage(String url, String config) {
        try {
            // Unlike CommonJsInterface.goNextWebActivity, forwards the page's config and passes 3.
            WebActivity.start(context, url, config, true, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
