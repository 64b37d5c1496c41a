/*
 * Declares the native methods that a registration-activity web page can reach through an injected
 * object, including binding to a WebView, saving a base64 image, reporting back-navigation,
 * reading the app token, opening live rooms and sharing text.
 */
package com.mitebex.mobile1.baselib.web.provider;

import android.content.Context;
import android.webkit.WebView;

import com.mitebex.mobile1.baselib.web.interact.BaseJsInterfaceProvider;

/**
 * 注册活动网页的本地接口（由直播模块经 ARouter 提供）
 */
public interface RegisterActivitiesJsProvider extends BaseJsInterfaceProvider {

    /** 绑定页面与 WebView */
    void setInitiation(Context context, WebView webView);

    /** 注入网页的对象名 */
    String getName();

    void saveImageBase64(String result);

    void toCanWebGoBack(int canGoback);

    /**
     * Returns a value to the page, unlike the void calls around it, so the implementation must
     * produce it synchronously.
     */
    String toGetAppToken();

    void toLiveDetailsActivityOnChat(String roomId);

    void toLiveDetailsActivityOnLive(String params);

    void toShareString(String shareString);
}
