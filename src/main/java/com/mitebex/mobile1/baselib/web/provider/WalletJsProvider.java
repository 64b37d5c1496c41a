/*
 * Declares the native object injected into the wallet web page; init gets an empty default, so
 * implementations bind the page and WebView only through attachWebView.
 */
package com.mitebex.mobile1.baselib.web.provider;

import android.content.Context;
import android.webkit.WebView;

import com.mitebex.mobile1.baselib.web.interact.BaseJsInterfaceProvider;

/**
 * 钱包网页的本地接口（由用户模块经 ARouter 提供）
 */
public interface WalletJsProvider extends BaseJsInterfaceProvider {

    /** ARouter 创建时调用；页面在 attachWebView 时绑定 */
    @Override
    default void init(Context context) {
    }

    /**
     * With init doing nothing by default, this is where an implementation receives its Context and
     * WebView.
     */
    void attachWebView(Context context, WebView webView);

    void bindActivity(Context context);

    void showTitle(String title);

    /** 注入网页的对象名 */
    String getName();
}
