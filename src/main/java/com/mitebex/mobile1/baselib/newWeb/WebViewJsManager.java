/*
 * Registers Java bridge objects as JavaScript interfaces on one WebView, chosen by integer ids.
 * injectInterfaces uses the id array when it has entries, otherwise the default id unless that is
 * -1, otherwise the common interface alone. Each id maps in addInterface to one object, which is
 * attached to the context and WebView and added under the name it reports; the 204, 206 and 207
 * objects come from ARouter by path. Interfaces added this way only show up in pages loaded
 * afterwards.
 */
package com.mitebex.mobile1.baselib.newWeb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.web.interact.CommonJsInterface;
import com.mitebex.mobile1.baselib.web.interact.MainInteract;
import com.mitebex.mobile1.baselib.web.provider.AnchorApplyJsProvider;
import com.mitebex.mobile1.baselib.web.provider.RegisterActivitiesJsProvider;
import com.mitebex.mobile1.baselib.web.provider.WalletJsProvider;

/**
 * <p>
 * 作用：WebView JS接口管理类
 * <p>
 */
public class WebViewJsManager {
    private final WebView webView;
    private final Context context;
    /**
     * May be null or empty, in which case defaultInterfaceId is used.
     */
    private final int[] interfaceIds;
    /**
     * -1 means no default id.
     */
    private final int defaultInterfaceId;

    public WebViewJsManager(WebView webView, Context context, int[] interfaceIds,
                            int defaultInterfaceId) {
        this.webView = webView;
        this.context = context;
        this.interfaceIds = interfaceIds;
        this.defaultInterfaceId = defaultInterfaceId;
    }

    private void addCommonInterface() {
        CommonJsInterface commonJsInterface = new CommonJsInterface();
        commonJsInterface.attach(context, webView, null);
        webView.addJavascriptInterface(commonJsInterface, commonJsInterface.getName());
    }

    @SuppressLint("JavascriptInterface")
    private void addInterface(int interfaceId) {
        switch (interfaceId) {
            case 201:
                addCommonInterface();
                break;

            case 205:
                MainInteract mainInteract = new MainInteract();
                mainInteract.attachWebView(context, webView);
                webView.addJavascriptInterface(mainInteract, mainInteract.getName());
                break;

            case 206:
                // A null route result or a provider of another type throws here, and
                // injectInterfaces catches it.
                WalletJsProvider walletProvider = (WalletJsProvider) ARouter.getInstance().build("/USER/WalletJsInterface").navigation();
                walletProvider.attachWebView(context, webView);
                webView.addJavascriptInterface(walletProvider, walletProvider.getName());
                break;
            case 207:
                RegisterActivitiesJsProvider registerActivitiesProvider = (RegisterActivitiesJsProvider) ARouter.getInstance().build("/LIVE/RegisterActivitiesJsInterface").navigation();
                registerActivitiesProvider.setInitiation(context, webView);
                webView.addJavascriptInterface(registerActivitiesProvider, registerActivitiesProvider.getName());
                break;
            case 204:
                AnchorApplyJsProvider anchorApplyJsProvider = (AnchorApplyJsProvider) ARouter.getInstance().build("/LIVE/AnchorApplyJsInterface").navigation();
                anchorApplyJsProvider.attach(context, webView);
                webView.addJavascriptInterface(anchorApplyJsProvider, anchorApplyJsProvider.getName());
                break;
        }
    }

    @SuppressLint("AddJavascriptInterface")
    public void injectInterfaces() {
        // One try wraps the whole loop, so a failing id stops the rest: for {201, 206, 205} with
        // 206 failing, only 201 is registered.
        try {
            if (interfaceIds != null && interfaceIds.length > 0) {
                for (int interfaceId : interfaceIds) {
                    addInterface(interfaceId);
                }
            } else if (defaultInterfaceId != -1) {
                addInterface(defaultInterfaceId);
            } else {
                addCommonInterface();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
