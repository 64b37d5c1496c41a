/*
 * Routes third-party login through one process-wide object. setLoginInfo records the platform type
 * and listener; login(activity) builds the matching platform client, checks that its app is
 * installed and starts it; handleResult then receives the activity result. The listener, the
 * client built by the latest login and the last accepted result Intent are shared between these
 * calls. So setLoginInfo has to come before login, and login before handleResult, for a result to
 * be kept. Failures go to the listener with code 213, and the passed activity is finished whenever
 * login cannot go ahead.
 */
package com.mitebex.mobile1.common.sharesdk;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.mitebex.mobile1.common.sharesdk.login.DefaultLoginInstance;
import com.mitebex.mobile1.common.sharesdk.login.HuaweiLoginInstance;
import com.mitebex.mobile1.common.sharesdk.login.LoginInstance;
import com.mitebex.mobile1.common.sharesdk.login.LoginListener;
import com.mitebex.mobile1.common.sharesdk.login.QQLoginInstance;
import com.mitebex.mobile1.common.sharesdk.login.SinaLogininstance;
import com.mitebex.mobile1.common.sharesdk.login.WechatLoginInstance;

/**
 * 功能简述: 登录的统一入口
 */
public class LoginUtil {
    private static LoginUtil instance;
    private int loginType;
    private LoginListener listener;
    private LoginInstance loginInstance;
    /**
     * Starts null and is assigned only in handleResult, so getData returns null until a RESULT_OK
     * result has arrived after a login.
     */
    private Intent data = null;

    /**
     * Lazily creates the single shared object with double-checked locking; every caller gets the
     * same instance and so shares its listener, client and result.
     */
    public static LoginUtil getInstance() {
        if (instance == null) {
            synchronized (LoginUtil.class) {
                if (instance == null) {
                    instance = new LoginUtil();
                }
            }
        }

        return instance;
    }

    /**
     * Maps type 7 to WeChat, 8 to QQ, 9 to Huawei and 10 to Weibo; any other value gets
     * DefaultLoginInstance. The WeChat, QQ and Weibo branches read ShareManager.config, so
     * ShareManager.setConfig must have been given a non-null config first or those branches throw
     * a NullPointerException.
     */
    private LoginInstance createLoginInstance(int type, Activity activity) {
        LoginInstance instance;
        switch (type) {
            case 7:
                instance = new WechatLoginInstance(activity, ShareManager.config.getWxAppId());
                break;
            case 8:
                instance = new QQLoginInstance(activity, ShareManager.config.getQqAppId());
                break;
            case 9:
                instance = new HuaweiLoginInstance(activity);
                break;
            case 10:
                instance = new SinaLogininstance(activity, ShareManager.config.getWeiboAppKey());
                break;

            default:
                instance = new DefaultLoginInstance();
                break;
        }
        return instance;
    }

    /**
     * Sets the platform type (see createLoginInstance) and the listener that the next login uses.
     */
    public void setLoginInfo(int loginType, LoginListener listener) {
        this.loginType = loginType;
        this.listener = listener;
    }

    public void login(Activity activity) {
        // With no listener there is nobody to report to, so the host activity is simply closed.
        if (listener == null) {
            activity.finish();
            return;
        }

        loginInstance = createLoginInstance(loginType, activity);
        // Example: type 8 with QQ absent gives loginFailure(213, NOT_INSTALLED_QQ), the activity
        // is finished and doLogin is never reached.
        if (!loginInstance.isInstalled(activity)) {
            String errorMsg;
            if (loginType == 8) {
                errorMsg = BaseCommonConstant.NOT_INSTALLED_QQ;
            } else if (loginType == 7) {
                errorMsg = BaseCommonConstant.NOT_INSTALLED_WECHAT;
            } else if (loginType == 10) {
                errorMsg = BaseCommonConstant.NOT_INSTALLED_WEIBO;
            } else if (loginType == 9) {
                errorMsg = BaseCommonConstant.NOT_INSTALLED_HUAWEI;
            } else {
                errorMsg = "检查是否安装App";
            }
            listener.loginFailure(213, errorMsg);
            activity.finish();
            return;
        }
        //校验通过执行登录操作
        loginInstance.setLoginListener(listener);
        loginInstance.doLogin();
    }

    public Intent getData() {
        return data;
    }

    /**
     * Does nothing without a listener. Data is kept for getData only when resultCode is
     * RESULT_OK and a login client exists; otherwise code 213 is reported.
     */
    public void handleResult(Intent data, int resultCode) {
        if (listener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.loginFailure(213, BaseCommonConstant.LOGIN_FAILED);
            return;
        }
        if (loginInstance == null) {
            listener.loginFailure(213, BaseCommonConstant.LOGIN_FAILED);
            return;
        }

        this.data = data;
    }
}
