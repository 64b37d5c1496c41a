/*
 * Bridges a web page to the hosting wallet screen: attaching a WebView only records the context as
 * a WalletWebActivity, and page script can then call showTitle to change that screen's title. The
 * route annotation registers the class under a lookup path.
 */
package com.mitebex.mobile1.user.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.baselib.web.provider.WalletJsProvider;
import com.mitebex.mobile1.user.ui.account.activity.WalletWebActivity;

@Route(path = "/USER/WalletJsInterface")
public class WalletJsInterface implements WalletJsProvider {
    private WalletWebActivity activity;

    @Override
    public void attachWebView(Context context,WebView webView) {
        bindActivity(context);
    }

    @Override
    public void bindActivity(Context context) {
        try {
            // If the context is not a WalletWebActivity the cast fails, the stack trace is
            // printed, and the field keeps its earlier value, which may be null.
            activity = (WalletWebActivity) context;
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    @JavascriptInterface
    public void showTitle(final String title){
        // Skips the call when no activity was bound or the screen is closing.
        if((activity!=null)&&(!activity.isFinishing())){
            activity.setTitleText(title);
        }

    }

    @Override
    public String getName() {
        return "KJPaymentJs";
    }
}
