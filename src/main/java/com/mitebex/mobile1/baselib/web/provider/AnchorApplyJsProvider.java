/*
 * Declares the methods that a native object injected into the anchor application web page must
 * provide, covering page binding and teardown, navigation, loading and toast feedback, login,
 * back-press and title handling, and camera or album image picking; the implementation lives
 * outside this code.
 */
package com.mitebex.mobile1.baselib.web.provider;

import android.content.Context;
import android.webkit.WebView;

import com.mitebex.mobile1.baselib.web.interact.BaseJsInterfaceProvider;

/**
 * 主播申请网页的本地接口（由直播模块经 ARouter 提供）
 */
public interface AnchorApplyJsProvider extends BaseJsInterfaceProvider {

    /** 绑定页面与 WebView */
    void attach(Context context, WebView webView);

    /**
     * None of these methods has a default body here, so each implementing class must supply every
     * one of them.
     */
    void onDestroy();

    /** 注入网页的对象名 */
    String getName();

    void forward(String url);

    void forward(String url, String title);

    void back();

    void showPageLoading();

    void hidePageLoading();

    void showDialogLoading();

    void hideDialogLoading();

    void showToastMsgShort(String msg);

    void showToastMsgLong(String msg);

    void login();

    String getAnchorApplySaveParams();

    void setOnBackPressed(String callbackName);

    void setPageTitle(String title);

    void runCamera(String imgCallback);

    void runAlbum(String imgCallback);
}
