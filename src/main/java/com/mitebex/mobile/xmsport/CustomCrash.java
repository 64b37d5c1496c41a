/*
 * A process-wide singleton that, once setCustomCrashInfo has run, becomes the default
 * uncaught-exception handler. It logs each crash with the thread and package name, then passes it
 * to the handler that was installed before it.
 */
package com.mitebex.mobile.xmsport;

import android.app.Application;
import android.util.Log;

/**
 * 崩溃信息收集：记录未捕获异常后交给系统原有的处理器
 */
public class CustomCrash implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CustomCrash";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CustomCrash instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Application application;

    public static CustomCrash getInstance() {
        if (instance == null) {
            synchronized (CustomCrash.class) {
                if (instance == null) {
                    instance = new CustomCrash();
                }
            }
        }
        return instance;
    }

    public void setCustomCrashInfo(Application application) {
        this.application = application;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // application is read here, so setCustomCrashInfo must run before any crash reaches this
        // handler.
        Log.e(TAG, "crash in " + thread.getName() + " of " + application.getPackageName(), throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
