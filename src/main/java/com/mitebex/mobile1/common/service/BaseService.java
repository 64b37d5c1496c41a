/*
 * Wraps Context.startService so that a refused start is logged under the service's simple class
 * name and swallowed, never thrown to the caller.
 */
package com.mitebex.mobile1.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 启动应用内的后台服务。
 */
public class BaseService {

    private static final String TAG = "BaseService";

    /**
     * 应用在后台时系统可能拒绝启动服务（IllegalStateException），此时只记日志，不影响调用方。
     */
    public static void startService(Context context, Class<? extends Service> serviceClass) {
        try {
            context.startService(new Intent(context, serviceClass));
        } catch (IllegalStateException | SecurityException e) {
            Log.e(TAG, "startService: " + serviceClass.getSimpleName(), e);
        }
    }
}
