/*
 * Sets up the app process at startup. onCreate initialises thread pools, skinning, menu config and
 * push in the main process only. In every process it then queues library setup on a background
 * pool, registers routing and starts several SDKs. initNetWork, an override called by the base
 * class, fills the shared RxHttp defaults: a domain interceptor, CDNSignature request signing,
 * server time, a handler that broadcasts a logout event, HTTP DNS in the main process, and base
 * and upload URLs. Foreground, background and terminate callbacks are forwarded to PIPManager, and
 * boolean flags written through SpUtil record that startup steps have run.
 */
package com.mitebex.mobile.xmsport;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.tydomain.provider.cdn.CDNSignature;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoViewConfig;
import com.dueeeke.videoplayer.player.DKVideoViewManager;
import com.github.skin.constraint.app.SkinConstraintViewInflater;
import com.github.skin.design.app.SkinMaterialViewInflater;
import com.github.skin.flycotablayout.app.SkinFlycoTabLayoutInflater;
import com.github.skin.support.SkinCompatManager;
import com.github.skin.support.utils.Slog;
import com.github.skin.supportappcompat.app.SkinAppCompatViewInflater;
import com.github.skin.supportcarview.app.SkinCardViewInflater;
import com.mitebex.mobile.BuildConfig;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.service.InitDataManager;
import com.mitebex.mobile.xmsport.utils.AppConfig;
import com.mitebex.mobile1.baselib.utils.ActivityHelper;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.baseapp.BaseApplication;
import com.mitebex.mobile1.common.baseapp.LoaderClassFactory;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.manager.levitation.PIPManager;
import com.mitebex.mobile1.common.manager.levitation.suspension.SuspensionManager;
import com.mitebex.mobile1.common.smartrefresh.CustomClassicsHeader;
import com.mitebex.mobile1.common.threadpool.MatchPsThreadPool;
import com.mitebex.mobile1.common.threadpool.SingleThreadPool;
import com.mitebex.mobile1.common.threadpool.UISupportThreadPool;
import com.mitebex.mobile1.common.utils.DynamicTimeFormat;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.config.api.MenuConfigHelper;
import com.mitebex.mobile1.httpdns.OkHttpDns;
import com.mitebex.mobile1.skin.CustomSDCardLoader;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.DefaultConfig;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.SSOHandle;
import rxhttp.wrapper.utils.ISignature;
import rxhttp.wrapper.utils.LogUtil;

/**
 * 自定义Application
 */
public class FdtyApp extends BaseApplication {
    /**
     * Log tag for messages from the global RxJava error handler; onCreate also logs under the same
     * literal text.
     */
    private static final String TAG = "RXJAVA暴露异常检查";
    /**
     * 提供加载class接口实现类
     */
    private LoaderClassFactoryImpl loaderClassFactory = null;

    /**
     * 初始化ARouter  SingleThreadPool
     */
    private void initARouter() {
        // Other processes return here, so they never register routes and never write
        // SP_APP_INSTALLED.
        if (!isMainProcess) return;
        // SP_APP_INSTALLED stays false until the end of the first main-process run. On that run
        // routing is initialised on SingleThreadPool, off the calling thread; on every later run
        // it is initialised synchronously here.
        if (SpUtil.getBoolean("SP_APP_INSTALLED")) {
            if (DebugUtils.isEnabled()) {
                ARouter.openLog();
            }
            // If register or init throws, debug mode is switched on and both steps are repeated
            // once; a second failure is not caught and propagates out of initARouter, and so out
            // of onCreate.
            try {
                RouteTables.register();
                ARouter.init(FdtyApp.this);
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
            } catch (Exception e) {
                e.printStackTrace();
                ARouter.openDebug();
                RouteTables.register();
                ARouter.init(FdtyApp.this);
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
            }
        } else {
            // On this path SP_APP_AROUTER_INIT is written only after init returns on the pool
            // thread, which can be after initARouter itself has returned.
            SingleThreadPool.getInstance().execute(() -> {
                if (DebugUtils.isEnabled()) {
                    ARouter.openLog();
                }
                try {
                    RouteTables.register();
                    ARouter.init(FdtyApp.getApplication());
                    SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
                } catch (Exception e) {
                    e.printStackTrace();
                    ARouter.openDebug();
                    RouteTables.register();
                    ARouter.init(FdtyApp.this);
                    SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
                }
            });
        }
        // Written right after the task is queued, so on a first run this flag is already true
        // while the queued router init may still be running.
        SpUtil.putBoolean("SP_APP_INSTALLED", true);
    }

    @Override
    public boolean showEuropeanCup() {
        // Fixed per build by the generated BuildConfig flag.
        return BuildConfig.SHOW_EUROPEAN_CUP;
    }

    /**
     * 初始化SmartRefreshLayout 自定义样式
     */
    private void initSmartRefreshLayout() {
        // These creators are static defaults that each SmartRefreshLayout built after this point
        // calls to make its own header and footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Last-refresh time is hidden, yet a DynamicTimeFormat is still built from the
            // refresh_header_time_format resource each time a header is created.
            return new CustomClassicsHeader(context).setEnableLastTime(false).setTextSizeTitle(13F).setDrawableArrowSize(13F)
                    .setDrawableProgressSize(13F).setDrawableMarginRight(16F).setTimeFormat(new DynamicTimeFormat(getResources().getString(R.string.refresh_header_time_format)));

        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {

            //指定为经典Footer
            return new ClassicsFooter(context).setTextSizeTitle(13F).setDrawableArrowSize(13F)
                    .setDrawableProgressSize(13F).setDrawableMarginRight(16F);

        });
    }

    /**
     * 加入的第三方SDK初始化
     */
    private void initComponent() {
        // All steps in this task run one after another on a UISupportThreadPool thread, so a slow
        // SDK init delays the ones after it, and an uncaught exception skips every remaining step.
        UISupportThreadPool.getInstance().execute(() -> {
            Logan.init(!DebugUtils.isRelease(), 0, new String[]{"t0", "rowan", "felix", "tobin", "sable", "quill"});
            InitDataManager.initIM(FdtyApp.this);
            InitDataManager.initUmeng(FdtyApp.getApplication());
            InitDataManager.initDataReturn(FdtyApp.getApplication());
            InitDataManager.initShareSDK(FdtyApp.getApplication());
            InitDataManager.initSolar(FdtyApp.getApplication());
            ToastUtils.init(FdtyApp.getApplication());
            // Custom crash info is registered only in release builds.
            if (DebugUtils.isRelease()) {
                CustomCrash.getInstance().setCustomCrashInfo(FdtyApp.getApplication());
            }
            // Video player config, the HTTP cache and the refresh styles are all set from this
            // background thread, after the SDK inits above.
            initDKVideo();
            initCacheDir();
            initSmartRefreshLayout();
            try {
                // Swaps Glide's loader for GlideUrl to InputStream with
                // HttpGlideUrlLoader.Factory; any exception is printed and ignored, as this is the
                // task's last step.
                Glide.get(this).getRegistry().replace(
                        GlideUrl.class,
                        InputStream.class,
                        new HttpGlideUrlLoader.Factory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        // The base class runs first; isMainProcess, read below, is inherited from it.
        super.onCreate();
        ActivityHelper.register(this);
        if (isMainProcess) {
            SpUtil.putBoolean("SP_APP_APPLICATION", true);
            //1.Application 初始化线程池
            UISupportThreadPool.getInstance().init();
            SingleThreadPool.getInstance().init();
            MatchPsThreadPool.getInstance().init();
            //2.Application Skin
            initSkin();
            MenuConfigHelper.getInstance().init();
            InitDataManager.initPush(this);
            Log.i("RXJAVA暴露异常检查", "menuConfig Application onCreate: ");
        }
        // From here on every process runs these steps, not only the main one.
        com.util.ToastUtils.init(this);
        InitDataManager.initTingYun(this);
        //5.Application Initialization For Sdks Or library
        initComponent();
        //6.Application ARouter
        initARouter();
        // These three inits run on the calling thread while initComponent's queued work may still
        // be running on its pool.
        InitDataManager.initBugly(this);
        InitDataManager.initGDT(this);
        InitDataManager.initSvga(this);

        // SuspensionManager is initialised on a SingleThreadPool thread, not on the thread running
        // onCreate.
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SuspensionManager.getInstance().init();
            }
        });
    }

    @Override
    public int getCurrentEnvModel() {
        return AppConfig.ENV_DEVELOP;
    }

    @Override
    public boolean isEnvSwitch() {
        return AppConfig.ENV_SWITCH;
    }

    @Override
    public boolean isEnvLog() {
        return AppConfig.ENV_LOG;
    }

    /**
     * 开启HTTP响应缓存
     */
    private void initCacheDir() {
        try {
            // 128 × 1024 × 1024 = 134,217,728 bytes is the upper size of the cache.
            final long httpCacheSize = 128 * 1024 * 1024; // 128 MiB
            File httpCacheDir = new File(BaseApplication.getApplication().getCacheDir(),
                    BaseCommonConstant.HTTP_CACHE_DIR);
            // Installs a process-wide response cache for HttpURLConnection under the app cache
            // directory; install can throw IOException, which is printed and leaves the app
            // running without this cache.
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (Exception httpResponseCacheNotAvailable) {
            httpResponseCacheNotAvailable.printStackTrace();
        }
    }

    /**
     * DKPlayer
     */
    private void initDKVideo() {
        //setPlayOnMobileNetwork 运营商网络自动播放
        DKVideoViewManager.setConfig(
                DKVideoViewConfig.newBuilder()
                        .setLogEnabled(!DebugUtils.isRelease())
                        .setPlayerFactory(IjkPlayerFactory.create())
                        .setPlayOnMobileNetwork(true)
                        .build()
        );
    }

    /**
     * skin
     */
    private void initSkin() {
        //关闭Log
        Slog.DEBUG = false;
        // Runs from onCreate in the main process only, so skin support is in place before any
        // activity inflates views.
        SkinCompatManager.init(FdtyApp.this)
                .addStrategy(new CustomSDCardLoader())
                .addInflater(new SkinAppCompatViewInflater())           // 基础控件换肤初始化
                .addInflater(new SkinMaterialViewInflater())            // material design 控件换肤初始化[可选]
                .addInflater(new SkinConstraintViewInflater())          // ConstraintLayout 控件换肤初始化[可选]
                .addInflater(new SkinCardViewInflater())                // cardView v7 控件换肤初始化[可选]
                .addInflater(new SkinFlycoTabLayoutInflater())          // FlycoTabLayout 控件换肤初始化[可选]
                .loadSkin();
        // Lets AppCompat load vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * 初始化基础之外的网络配置 App特有的
     */
    @Override
    protected void initNetWork() {
        InitDataManager.initDomainProvider(this);
        // Installed before the RxHttp settings below; the handler is global to RxJava for the
        // whole process.
        setRxJavaErrorHandler();
        RxHttp.setDebug(!DebugUtils.isRelease());
        RxHttp.setDebug(!DebugUtils.isRelease());
        //配置自定义拦截器
        DefaultConfig.addInterceptor(new DomainProviderInterceptor());
        //配置动态签名接口
        DefaultConfig.setSignature(new ISignature() {
            @Override
            public String signature(String routerUrl, Map<String, String> paramsMap, String str) {
                LogUtil.log("--------->signature start:" + routerUrl);
                // Each request's route, parameter map and extra string are signed by the
                // CDNSignature singleton, whose domain list TYDomainProviderConfig.init sets.
                String signature =  CDNSignature.getInstance().sign(routerUrl, paramsMap, str);
                LogUtil.log("--------->signature end:" + signature);
                return signature;
            }
        });
        //获取服务器时间
        DefaultConfig.setCurrentServerTime(new DefaultConfig.CurrentServerTime() {
            @Override
            public long getCurrentServerTime() {
                // Delegates to getServerTime inherited from the base class.
                return getServerTime();
            }
        });
        //sso验证回调函数
        DefaultConfig.setSSOHandle(new SSOHandle() {
            @Override
            public void onHandler(String strResult) {
                // Acts only when user info exists but the login flag is false. Example:
                // {"code":9530,"msg":"x"} posts "x" on KEY_LOGOUT_CODE_9530__; {"code":200} posts
                // nothing; a non-JSON body, or a 9530 reply without msg, throws inside the try and
                // is only printed.
                if (LoginManager.getUserInfo() != null && !LoginManager.isLoginFlag()) {
                    try {
                        JSONObject json = new JSONObject(strResult);
                        if (json.has("code") && json.getInt("code") == 9530) {
                            LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).post(json.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //HTTPDNS仅主进程
        if (isMainProcess) {
            // HTTP DNS is initialised and set as RxHttp's resolver only in the main process; other
            // processes skip both calls.
            InitDataManager.initHttpDns(FdtyApp.this);
            DefaultConfig.setDns(OkHttpDns.getInstance());
        }
        RxHttp.setDefaultDomain(new DefaultConfig.DefaultDomain() {
            @Override
            public String getBaseURL() {
                // The URL is looked up from BaseHttpApi each time RxHttp calls this, not captured
                // once during setup.
                return BaseHttpApi.getBaseUrl();
            }

            public String getUpdateURL() {
                //更新接口
                return "";
            }
        });
        // Each upload URL joins StringChartEncrypt.url_qiu, the literal "-support/" and a second
        // constant.
        RxHttp.setUploadUrls(StringChartEncrypt.url_qiu + "-support/" + StringChartEncrypt.url_up2,
                StringChartEncrypt.url_qiu + "-support/" + StringChartEncrypt.up);
        RxHttp.setLogUploadUrls(BaseHttpApi.getUpBaseUrl(), BaseHttpApi.getLogUpUrl());
    }

    @Override
    protected void onFront() {
        super.onFront();
        // Forwards the foreground signal to PIPManager after the base class handles it.
        PIPManager.getInstance().onForeground();
    }

    @Override
    protected void onBack() {
        super.onBack();
        // Forwards the background signal to PIPManager after the base class handles it.
        PIPManager.getInstance().onBackground();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases PIPManager after the base class's onTerminate.
        PIPManager.getInstance().release();
    }

    /**
     * RxJava2+关闭UndeliverableException异常
     * Log中通过TAG:RXJAVA暴露异常检查 可以看到全局RxJava异常
     */
    private void setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // An UndeliverableException is unwrapped to its cause, which may be null; null
                // fails every instanceof test below and is skipped by the null check in finally.
                if (e instanceof UndeliverableException) {
                    e = e.getCause();
                }
                // SocketException is itself an IOException, so both end here without logging; for
                // example an UndeliverableException wrapping a SocketException is dropped.
                if ((e instanceof IOException) || (e instanceof SocketException)) {
                    // IO异常和Socket异常
                    return;
                }
                // Thread interruption is dropped silently as well.
                if (e instanceof InterruptedException) {
                    // 线程中断异常
                    return;
                }
                // 由于发送空指针或错误的参数导致的异常,相当于程序抛错
                try {
                    // NullPointerException, IllegalArgumentException and IllegalStateException go
                    // to the current thread's uncaught exception handler, which on Android
                    // normally ends the process by default; any other type falls through and is
                    // only logged.
                    if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                        Thread.currentThread().getUncaughtExceptionHandler()
                                .uncaughtException(Thread.currentThread(), e);
                    } else if (e instanceof IllegalStateException) {
                        // 由于Rx使用不当导致的异常,相当于程序抛错
                        Thread.currentThread().getUncaughtExceptionHandler()
                                .uncaughtException(Thread.currentThread(), e);
                    }
                } finally {
                    // Runs even if the uncaught handler throws; only exceptions with a non-null
                    // message are logged, under TAG.
                    if (null != e && null != e.getMessage()) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
        });

    }

    @Override
    public void initMainProcess() {

    }

    @Override
    public LoaderClassFactory getLoaderClassFactory() {
        // Creation is lazy, so the first caller pays for it and later callers get the cached
        // instance.
        if (null == this.loaderClassFactory)
            this.loaderClassFactory = new LoaderClassFactoryImpl();
        return this.loaderClassFactory;
    }
}
