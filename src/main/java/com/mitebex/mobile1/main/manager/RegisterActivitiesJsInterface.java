/*
 * JavaScript bridge, found through its ARouter path and exposed to the page under the name from
 * getName, that forwards page requests to a RegisterInfoWebActivity. The context comes through
 * init or setInitiation. Every page-callable method that touches the activity acts only while the
 * activity exists and is not finishing.
 */
package com.mitebex.mobile1.main.manager;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.web.provider.RegisterActivitiesJsProvider;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.main.ui.activity.RegisterInfoWebActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

@Route(path = "/LIVE/RegisterActivitiesJsInterface")
public class RegisterActivitiesJsInterface implements RegisterActivitiesJsProvider {
    private WebView webView;
    private RegisterInfoWebActivity webActivity;

    /**
     * A context that is not a RegisterInfoWebActivity makes the cast throw; the exception is
     * caught and webActivity keeps its previous value, null on first use, which turns the
     * activity-bound calls into no-ops.
     */
    @Override
    public void init(Context context) {
        try {
            webActivity = (RegisterInfoWebActivity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setInitiation(Context context, WebView webView) {
        init(context);
        this.webView = webView;
    }

    @Override
    public String getName() {
        return "android_Js";
    }

    @JavascriptInterface
    @Override
    public void saveImageBase64(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (webActivity != null && !webActivity.isFinishing()) {
            webActivity.saveImage(result);
        }
    }

    @JavascriptInterface
    @Override
    public void toCanWebGoBack(int canGoback) {
        // A value of 0 posts true on the event bus before finishing the activity; any other value
        // does nothing.
        if (canGoback == 0) {
            if (webActivity != null && !webActivity.isFinishing()) {
                LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
                webActivity.finish();
            }
        }
    }

    @JavascriptInterface
    @Override
    public String toGetAppToken() {
        // Prefers LoginManager's token and falls back to the stored user's token when that is
        // empty. If the first lookup throws, it returns an empty string; if the later lookup
        // throws, it returns the token already read.
        String result = "";
        try {
            result = LoginManager.getToken();
            UserInfo mUserInfo = LoginManager.getUserInfo();
            if (mUserInfo != null && TextUtils.isEmpty(result)) {
                result = mUserInfo.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @JavascriptInterface
    @Override
    public void toLiveDetailsActivityOnChat(String roomId) {
        if (webActivity != null && !webActivity.isFinishing()) {
            webActivity.openLiveRoom(roomId);
        }
    }

    @JavascriptInterface
    @Override
    public void toLiveDetailsActivityOnLive(String params) {
        if (webActivity != null && !webActivity.isFinishing()) {
            webActivity.jumpToLiveRoom(params);
        }
    }

    @JavascriptInterface
    @Override
    public void toShareString(String shareString) {
        if (webActivity != null && !webActivity.isFinishing()) {
            webActivity.copyLink(shareString);
        }
    }
}
