/*
 * An abstract Application that runs all startup in a fixed order: MMKV, the static reference,
 * preferences, hooks, the WebView data directory, the broadcast hook, the event bus, the
 * front/back listener, Stetho, per-process setup, the image loader, network and notifications.
 * dispatchProcess finds the current process name by pid. Only in the process named after the
 * package does it set isMainProcess and run the environment setup and the main and thread hooks.
 * The multi-process hooks run in every process.
 */
package com.mitebex.mobile1.common.baseapp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.facebook.stetho.Stetho;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.common.api.ResourceConfigApi;
import com.mitebex.mobile1.common.glide.BFImage;
import com.mitebex.mobile1.common.glide.strategy.GlideImageStrategy;
import com.mitebex.mobile1.common.manager.FrontBackManager;
import com.mitebex.mobile1.common.manager.NatificationManager;
import com.mitebex.mobile1.common.manager.levitation.FloatWindowManager;
import com.mitebex.mobile1.common.manager.levitation.suspension.SuspensionWindow;
import com.mitebex.mobile1.common.utils.AndroidSpUtils;
import com.mitebex.mobile1.utils.HookUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

/**
 * Application基类.
 */

public abstract class BaseApplication extends Application {
    private static BaseApplication mApplication;
    private static String curProcessName;
    /**
     * Stays false until dispatchProcess runs, so any code that reads it earlier in onCreate sees
     * false.
     */
    protected boolean isMainProcess = false;// 是否为主进程

    public static BaseApplication getApplication() {
        return mApplication;
    }

    AppFrontBackHelper helper = new AppFrontBackHelper();

    @Override
    public void onCreate() {
        // MMKV is initialised before super.onCreate and before everything else, so its storage is
        // ready for the rest of startup.
        onCreateBefore();

        // This is set before super.onCreate, so getApplication already works during the rest of
        // startup.
        mApplication = this;
        super.onCreate();
        AndroidSpUtils.init(this);
        HookUtils.init(getContext());
        // From here on, AppContext.getAppContext returns this application.
        AppContext.setAppInstance(mApplication);
        configWebViewCacheDirWithAndroidP();
        hookHuaWeiVerifier();
        // The event bus is configured before the front/back listener that posts to it is
        // registered.
        initLiveEventBus();
        initFrontBackHelper();
        initStetho();
        dispatchProcess();
        initImageLoader();
        initNetWork();
        NatificationManager.getInstance().init(this);
    }

    /**
     * Declared final so a subclass cannot replace the MMKV setup.
     */
    public final void onCreateBefore() {
        MMKV.initialize(this);
    }

    private void configWebViewCacheDirWithAndroidP() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android P, one WebView data directory cannot be shared between processes,
                // so each process other than the one named after the package gets its own suffix.
                // Any exception here is printed and startup continues.
                String curProcessName = getCurProcessName(this);
                String appName = AppUtils.getPackageName();
                if (!appName.equals(curProcessName)) {
                    WebView.setDataDirectorySuffix(curProcessName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String getCurProcessName(Context context) {
        int currentPid = android.os.Process.myPid();
        // The name is cached in a static field after the first successful lookup. The pid is only
        // used when the cache is empty.
        if (!TextUtils.isEmpty(curProcessName)) {
            return curProcessName;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the process list is null or no entry matches the pid, the method returns null and
        // leaves the cache empty, so the next call tries again.
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process == null) {
                    continue;
                }
                try {
                    if (process.pid == currentPid) {
                        curProcessName = process.processName;
                        return curProcessName;
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        }
        return null;
    }

    private void hookHuaWeiVerifier() {
        try {
            LoadedApkHuaWei.hook(this, new LoadedApkHuaWei.TooManyBroadcastCallback() {
                @Override
                public void onTooManyBroadcast(int size, int maxSize) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchProcess() {
        String curProcessName = getCurProcessName(this);
        // A null or empty process name counts as not the main process.
        if (!TextUtils.isEmpty(curProcessName) && TextUtils.equals(curProcessName, getContext().getPackageName())) {
            // 主进程
            isMainProcess = true;
            initBaseMainProcess();
            initMainProcess();
            initThreadProcess();
        }

        // These run in every process, including the main one, after the main-process hooks.
        initBaseMultiProcess();
        initMultiProcess();
    }

    private void initBaseMainProcess() {
        initEnv();
    }

    /**
     * 初始化  或切换环境（如果 启用切换环境）
     */
    private void initEnv() {
        // The environment logging, override and model values come from the subclass's abstract
        // methods and are set only in the main process.
        DebugUtils.setEnabled(isEnvLog());
        DebugUtils.setEnvOverridden(isEnvSwitch());
        DebugUtils.setEnvModel(getCurrentEnvModel());
    }

    private void initTestTools() {

    }

    private void initBaseMultiProcess() {

    }

    private void initFrontBackHelper() {
        if (helper != null) {
            helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
                @Override
                public void onFront() {
                    // The subclass hook runs before AppContext.setFront, so inside onFront
                    // AppContext.isFront still reports the previous state.
                    BaseApplication.this.onFront();
                    AppContext.setFront(true);
                    FloatWindowManager.getInstance().setEnable(true);
                    FrontBackManager.getInstance().notifyFront();
                    // Observers of key_app_front_or_back receive AppFrontBack(true); the
                    // suspension window is shown last.
                    LiveEventBus.get("key_app_front_or_back").post(new AppFrontBack(true));
                    SuspensionWindow.getInstance().show(BaseApplication.this);
                }

                @Override
                public void onBack() {
                    BaseApplication.this.onBack();
                    AppContext.setFront(false);
                    FloatWindowManager.getInstance().setEnable(true);
                    FrontBackManager.getInstance().notifyBack();
                    // Observers receive AppFrontBack(false) before the suspension window is
                    // hidden.
                    LiveEventBus.get("key_app_front_or_back").post(new AppFrontBack(false));
                    SuspensionWindow.getInstance().hide();

                }
            });
        }
    }

    /**
     * 初始化LiveEventBus
     * use interface in project
     */
    private void initLiveEventBus() {
        LiveEventBus
                .config()
                .setContext(this)
                .enableLogger(!DebugUtils.isRelease())// whether or not to output log, just output on debug developenment
                .lifecycleObserverAlwaysActive(true)
                .autoClear(true); // ture: if none message,delete it
    }

    private void initImageLoader() {
        // Image loader debugging is on only in dev or test builds.
        BFImage.INSTANCE.setImageStrategy(new GlideImageStrategy()).setDebug(DebugUtils.isDevOrTest());
    }

    /**
     * 初始化网络
     */
    protected void initNetWork() {

    }

    private void initStetho() {
        // Stetho is set up only in builds that are not release.
        if (!DebugUtils.isRelease()) {
            Stetho.initializeWithDefaults(this);
        }
    }

    public abstract void initMainProcess();

    protected void initThreadProcess() {

    }

    protected void initMultiProcess() {

    }

    protected void onFront() {
    }

    protected void onBack() {
    }

    public Context getContext() {
        return this;
    }

    public long getServerTime() {
        long serverTimeOffset = ResourceConfigApi.getServerTimeOffset();
        // The configured value is used as the time itself if it is later than one second before
        // now; otherwise the local clock is used. For example, with now at 10000, a value of 9500
        // is returned, while a value of 8000 gives 10000.
        if (serverTimeOffset > System.currentTimeMillis() - 1000) {
            return serverTimeOffset;
        } else {
            return System.currentTimeMillis();
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, not on production devices. Hooks
        // and MMKV are released before super.onTerminate, and the front/back listener is
        // unregistered after it.
        HookUtils.release();
        MMKV.onExit();
        super.onTerminate();
        if (helper != null) {
            helper.unregister(this);
        }
    }


    public abstract boolean isEnvSwitch();

    public abstract int getCurrentEnvModel();

    public abstract boolean isEnvLog();

    public abstract boolean showEuropeanCup();

    public abstract LoaderClassFactory getLoaderClassFactory();
}
