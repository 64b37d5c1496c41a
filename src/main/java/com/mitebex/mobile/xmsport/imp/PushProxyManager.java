/*
 * Lazily created singleton that holds the Application passed to init; postJPRegistrationID only
 * writes an info log, adding a note when init has not run.
 */
package com.mitebex.mobile.xmsport.imp;

import android.app.Application;
import android.util.Log;

/**
 * 系统推送代理。推送通道的 SDK 不在本工程中，没有注册 ID 可上报：登录、退出时的上报只记日志。
 */
public class PushProxyManager {

    private static final String TAG = "PushProxyManager";
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile PushProxyManager instance;
    private Application application;

    public static PushProxyManager getInstance() {
        if (instance == null) {
            synchronized (PushProxyManager.class) {
                if (instance == null) {
                    instance = new PushProxyManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * 登录状态变化后上报推送注册 ID
     */
    public void postJPRegistrationID() {
        // Nothing is sent; the suffix tells whether init was called first.
        Log.i(TAG, "postJPRegistrationID: no push channel registered" + (application == null ? " (not initialised)" : ""));
    }
}
