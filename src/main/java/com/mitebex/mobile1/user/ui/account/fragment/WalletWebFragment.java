package com.mitebex.mobile1.user.ui.account.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.mitebex.mobile1.baselib.newWeb.BaseScrollWebFragment;

public class WalletWebFragment extends BaseScrollWebFragment {

    @Override
    protected void initView() {
        super.initView();
        View mWebView = getWebView();
        // Sets the web view's key listener to null, so no custom key handler runs for it.
        mWebView.setOnKeyListener(null);
    }


    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false for a null URL leaves the load to the WebView itself.
        if (url == null) return false;
        try {
            if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                // Returning true tells the WebView not to load the scheme URL after it has been
                // handed off.
                return true;
            }
        } catch (Exception e) {
            //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
            if (url.startsWith("weixin://")) {
                showToastMsgLong("未安装微信");
            }

            if (url.startsWith("alipays://")) {
                showToastMsgLong("未安装支付宝");
            }
            // After a failed hand-off, returning false lets the WebView attempt the URL itself.
            return false;
        }

        // Loading the URL in place and returning true keeps ordinary links inside this web view.
        view.loadUrl(url);
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }
}
