/*
 * Drives app-startup data loading and third-party setup. preInitData fires resource-config
 * requests, and initData spreads its work over three routes: direct async API calls, tasks on the
 * SingleThreadPool, and delayed Runnables on mHandler. Preload request ids from Preloader are
 * passed to LiveLoadDataManager and MatchHomeDataManager so those managers can pick up the results
 * later. loadBallSettings copies stored preferences into the Constants companions, which the
 * delayed followed-match request then reads. Every static init* method is gated on the persisted
 * "init_thirdsdk_key" flag written by setInitThirdsdkKey; initUmeng and initSolar call a different
 * entry point when it is false.
 */
package com.mitebex.mobile.xmsport.service;

import android.app.Application;
import android.net.http.HttpResponseCache;
import android.os.Handler;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataLoader;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dplib.updata.ThirdDataReturnManager;
import com.dplib.updata.config.DataReturnConfig;
import com.mitebex.mobile.xmsport.TYDomainProviderConfig;
import com.mitebex.mobile.xmsport.httpapi.SplashHttpApi;
import com.mitebex.mobile.xmsport.imp.PushProxyManager;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile.xmsport.utils.AppConfig;
import com.mitebex.mobile.xmsport.utils.HuaweiAppmarketUtil;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.WorldCupDataManager;
import com.mitebex.mobile1.baselib.api.data.WorldCupBean;
import com.mitebex.mobile1.baselib.provider.ILiveProvider;
import com.mitebex.mobile1.baselib.provider.IMatchProvider;
import com.mitebex.mobile1.baselib.provider.ISettingProvider;
import com.mitebex.mobile1.baselib.provider.RouteProviderManager;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.NewLableDataManager;
import com.mitebex.mobile1.common.api.ResourceConfigApi;
import com.mitebex.mobile1.common.api.bean.NewLableBean;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.baseapp.AccountConstants;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.baseapp.BaseApplication;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.im.iminterface.IMMessageReceive;
import com.mitebex.mobile1.common.im.iminterface.IMUtils;
import com.mitebex.mobile1.common.im.iminterface.PushUtils;
import com.mitebex.mobile1.common.sharesdk.ShareManager;
import com.mitebex.mobile1.common.thirdparty.bugly.BuglyMananger;
import com.mitebex.mobile1.common.thirdparty.solar.SolarEngineUtil;
import com.mitebex.mobile1.common.thirdparty.umeng.UmengUtil;
import com.mitebex.mobile1.common.threadpool.SingleThreadPool;
import com.mitebex.mobile1.common.utils.AndroidSpUtils;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.httpdns.HttpDnsUtils;
import com.mitebex.mobile1.information.http.InfoHttpApi;
import com.mitebex.mobile1.information.ui.community.CommunityHttpApi;
import com.mitebex.mobile1.main.provider.LiveLoadDataManager;
import com.mitebex.mobile1.mission.LineServiceData2;
import com.mitebex.mobile1.score.data.FollowedHttpApi;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.utils.Constants;
import com.mitebex.mobile1.user.data.UserHttpApi;

import java.io.File;
import java.util.List;

public class InitDataManager {
    /**
     * Each API helper is built once when the manager is constructed and reused by every call made
     * through this instance.
     */
    private InfoHttpApi infoHttpApi = new InfoHttpApi();
    private CommunityHttpApi communityHttpApi = new CommunityHttpApi();
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    private FollowedHttpApi followedHttpApi = new FollowedHttpApi();
    private ResourceConfigApi resourceConfigApi = new ResourceConfigApi();
    private SplashHttpApi splashHttpApi = new SplashHttpApi();
    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction must happen on a thread with a Looper or the constructor throws; the
     * postDelayed tasks in initData run on that same thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Issues four resource-config requests back to back without waiting on any of them, so the
     * order of their replies is left to ResourceConfigApi.
     */
    public void preInitData() {
        //初始化服务器时间
        resourceConfigApi.fetchServerTime();

        //获取客服线路
        resourceConfigApi.fetchResourceConfig();

        //获取签名密钥
        resourceConfigApi.fetchSignKey();

        resourceConfigApi.updateJuggleServers();
    }

    /**
     * 初始化引用
     */
    public void initData(){
        //预加载直播相关数据
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the pool thread, so provider lookups and preload registration stay off
                // the caller's thread.
                preloadLiveData();
            }
        });

        //获取系统配置
        infoHttpApi.getSystemConfig();
        //获取资源信息
        infoHttpApi.getResourceInfo(AppContext.getAppContext());

        //获取APP服务
        infoHttpApi.getEchatUrl2(new ApiCallback<LineServiceData2>() {
            @Override
            public void onSuccess(LineServiceData2 result) {
                // Only a non-null result is stored, under "riskFlag" and "showLiveCover"; a
                // failure or null result leaves any previously saved values untouched.
                if (result != null) {
                    SpUtil.put("riskFlag", result.getRiskFlag());
                    SpUtil.put("showLiveCover", result.getShowLiveCover());
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });

        //获取圈子配置信息
        getCommunityData();

        //更新用户信息
        new UserHttpApi().updateUserInfo();

        //加载赔率
        matchHttpApi.fetchOdsBooks(null);

        //预加载比赛数据
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //加载球种设置，比赛状态筛选模式
                preloadMatchData();
            }
        });

        //加载关注比赛
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads ScoreSetConstant at the moment this Runnable fires, one second after
                // posting; loadBallSettings sets it from "f_matchSort" (default true), so showLogo
                // true gives matchStatus 1 and a stored false gives 2.
                int matchStatus = Constants.ScoreSetConstant.Companion.getShowLogo()?1:2;
                followedHttpApi.matchAttention(1, 1, matchStatus);
            }
        }, 1000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000);

        //异步请求初始化信息
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The package name and the application instance come from the same AppContext; the
                // cast assumes that context is the Application object.
                HuaweiAppmarketUtil.getTrackId(AppContext.getAppContext().getPackageName(),
                        (Application)AppContext.getAppContext());

                //获取世界杯数据
                matchHttpApi.getWorldCupList(1, new ApiCallback<List<WorldCupBean>>() {
                    @Override
                    public void onSuccess(List<WorldCupBean> result) {
                        // An empty or null list is normalised to setDatas(null), so consumers see
                        // null rather than an empty list; onFailed leaves earlier data in place.
                        if (result != null && result.size() > 0) {
                            WorldCupDataManager.getInstance().setDatas(result);
                        }else{
                            WorldCupDataManager.getInstance().setDatas(null);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
                // List type 2 feeds the materials slot, with the same null-for-empty rule and no
                // change on failure.
                matchHttpApi.getWorldCupList(2, new ApiCallback<List<WorldCupBean>>() {
                    @Override
                    public void onSuccess(List<WorldCupBean> result) {
                        if (result != null && result.size() > 0) {
                            WorldCupDataManager.getInstance().setMaterials(result);
                        }else{
                            WorldCupDataManager.getInstance().setMaterials(null);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });

                //加载新标签信息
                matchHttpApi.getNewLableList(new ApiCallback<List<NewLableBean>>() {
                    @Override
                    public void onSuccess(List<NewLableBean> result) {
                        // Same pattern for labels: a non-empty result replaces them, an empty or
                        // null result clears them to null, and a failure changes nothing.
                        if (result != null && result.size() > 0) {
                            NewLableDataManager.getInstance().setLabels(result);
                        }else{
                            NewLableDataManager.getInstance().setLabels(null);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
            }
        });
    }

    /**
     * Fires both community config requests without a callback, so their results are handled
     * entirely inside CommunityHttpApi.
     */
    private void getCommunityData(){
        //获取资源配置信息
        communityHttpApi.getResourceConfig();

        //常量配置
        communityHttpApi.getConstantConfig();
    }

    /**
     * 加载直播相关数据
     */
    private void preloadLiveData() {
        // The provider is looked up by route path and captured by all five DataLoaders below,
        // which call it later, whenever Preloader runs them.
        ILiveProvider liveProvider = RouteProviderManager.getProvider(ILiveProvider.class, "/LIVE/live_service");

        //预加载主播列表
        int hotAnchorRequestId = Preloader.preLoad(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return liveProvider.preloadLiveIndex();
            }
        });
        LiveLoadDataManager.getInstance().setHotAnchorRequestId(hotAnchorRequestId);

        //预加载鲜花排行榜
        int anchorResponseRequestId = Preloader.preLoad(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return liveProvider.preloadLiveGroup();
            }
        });
        LiveLoadDataManager.getInstance().setAnchorResponseRequestId(anchorResponseRequestId);

        //预加载精彩推荐数据
        int bannerRequestId = Preloader.preLoad(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return liveProvider.preloadLiveExtra();
            }
        });
        LiveLoadDataManager.getInstance().setBannerRequestId(bannerRequestId);


        //预加载热门赛事
        int hotMatchRequestId = Preloader.preLoad(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return liveProvider.preloadLiveBase();
            }
        });
        LiveLoadDataManager.getInstance().setHotMatchRequestId(hotMatchRequestId);

        //预加载专题直播
        final int specialRequestId = Preloader.preLoad(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return liveProvider.preloadLiveItems();
            }
        });
        LiveLoadDataManager.getInstance().setSpecialRequestId(specialRequestId);

        //加载数据
        LiveLoadDataManager.getInstance().loadData();
    }

    /**
     * 预加载体育赛事数据
     */
    private void preloadMatchData(){
        //加载球种状态
        loadBallSettings();

        // The three provider calls run in a fixed order: clear the cache, then reload, then
        // refresh, all before the list preload is registered.
        IMatchProvider matchProvider = RouteProviderManager.getProvider(IMatchProvider.class, "/MATCH/match_service");
        //清缓存
        matchProvider.clearMatchCache();
        //刷新球种开关
        matchProvider.reloadMatches();
        //加载赛事相关开关
        matchProvider.refreshMatches();

        //进入APP预加载比赛列表
        int matchListRequestId = Preloader.preLoad(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return matchProvider.preloadMatchList();
            }
        });
       // The match-list preload id is handed to MatchHomeDataManager through setListMode, where
       // later code can use it to collect the preloaded list.
       MatchHomeDataManager.getInstance().setListMode(matchListRequestId);
    }

    /**
     *  加载球种配置
     */
    void loadBallSettings() {
        // Settings provider looked up by route; applySetting is called with 1, 2, 5 and 3 in that
        // order before any preference is read.
        ISettingProvider settingProvider = RouteProviderManager.getProvider(ISettingProvider.class, "/MATCH/setting");
        //加载赛事设置
        settingProvider.applySetting(1);
        settingProvider.applySetting(2);
        settingProvider.applySetting(5);
        settingProvider.applySetting(3);

        //棒球
        Constants.ScoreBaseballSet.Companion.setEnabled(SpUtil.getBoolean("base_t_matchSort_Base",false));
        Constants.ScoreBaseballSet.Companion.setSetCount(SpUtil.getInt("base_t_language_Base",1));
        //网球
        Constants.ScoreTennisballSet.Companion.setEnabled(SpUtil.getBoolean("t_matchSort_tenis",false));
        Constants.ScoreTennisballSet.Companion.setSetCount(SpUtil.getInt("t_language_tenis",1));
        //篮球
        Constants.ScoreBasketballSet.Companion.setEnabled(SpUtil.getBoolean("b_matchSort_basket", true));
        Constants.ScoreBasketballSet.Companion.setSetCount(SpUtil.getInt("b_language_basket",  1));
        Constants.ScoreBasketballSet.Companion.setShowLogo(SpUtil.getBoolean("b_matchRankShow_basket", false));
        //足球
        Constants.ScoreSetConstant.Companion.setBallCount(SpUtil.getInt("f_score_model",0));
        Constants.ScoreSetConstant.Companion.setShowLogo(SpUtil.getBoolean("f_matchSort",true));
        Constants.ScoreSetConstant.Companion.setHalfTimeEnabled(SpUtil.getBoolean("f_matchRankShow",false));
        Constants.ScoreSetConstant.Companion.setMainVisible(SpUtil.getBoolean("f_matchRedYellowShow",true));
        Constants.ScoreSetConstant.Companion.setSetCount(SpUtil.getInt("f_language",1));
        Constants.ScoreSetConstant.Companion.setTieBreakEnabled(SpUtil.getBoolean("f_redcardPopups",true));
        Constants.ScoreSetConstant.Companion.setExtraTimeEnabled(SpUtil.getBoolean("f_scoreVoice",false));
        Constants.ScoreSetConstant.Companion.setOvertimeEnabled(SpUtil.getBoolean("f_scorePromptRange",true));
        Constants.ScoreSetConstant.Companion.setVisible(SpUtil.getBoolean("f_cornerkick_warn",true));
        // With no stored "f_football_match_remind", the period count defaults to 3; "f_index_type"
        // is read as a String with default "1".
        Constants.ScoreSetConstant.Companion.setPeriodCount(SpUtil.getInt("f_football_match_remind",3));
        Constants.ScoreSetConstant.Companion.setTitle(SpUtil.getString("f_index_type","1"));
        //赔率公司设置
        Constants.ScoreSetConstant.Companion.setTimeoutCount(SpUtil.getInt("f_odd_company_id",31));

        //加载黑夜模式配置
        AccountConstants.AccountSetConstant.darkStyleOn = SpUtil.getBoolean(AccountConstants.AccountSetConstant.personDarkStyle, false);
    }

    /**
     * 友盟统计
     */
    public static void initUmeng(Application application){
        // Unlike most init methods here, a false flag does not skip work: it calls preInitSdk
        // instead of initSdk.
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key",false)) {
            UmengUtil.initSdk();
        }else{
            UmengUtil.preInitSdk();
        }
    }

    /**
     * 广点通
     */
    public static void initGDT(Application application){
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key",false)) {

        }
    }

    /**
     * 初始化数据回传
     */
    public static void initDataReturn(Application application){
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false)){
            // The channel is put into the shared params map before init, so
            // ThirdDataReturnManager.init receives it in the same map.
            DataReturnConfig.getParams().put("channel", BaseHttpApi.getAppChannelValue());
            ThirdDataReturnManager.init(application, DataReturnConfig.getParams());
        }
    }

    /**
     * 初始化Svga
     */
    public static void initSvga(Application application){
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) {
            try {
                File httpCacheDir = new File(application.getCacheDir(), BaseCommonConstant.SVGA_CACHE_DIR);
                // 128 * 1024 * 1024 = 134,217,728 bytes (128 MiB); the product fits in an int and
                // is then widened to long.
                long httpCacheSize = 128 * 1024 * 1024;
                // HttpResponseCache.install sets this cache as the default response cache for
                // HttpURLConnection traffic in the process.
                HttpResponseCache.install(httpCacheDir, httpCacheSize);

            } catch (Exception e) {
                // Install failures are only logged, so startup continues without the cache.
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化SolarEngine
     */
    public static void initSolar(Application application) {
        // A true flag calls init and a false flag calls start, so one of the two always runs.
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false)){
            SolarEngineUtil.init(application);
        }else{
            SolarEngineUtil.start(application);
        }
    }

    /**
     * 初始化Bugly
     */
    public static void initBugly(Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) {
            //初始化bugly崩溃收集
            BuglyMananger.init(
                    application,
                    FdtyMainActivity.class,
                    "YOUR_BUGLY_APP_ID",
                    !DebugUtils.isRelease());
        }
    }

    public static void initIM(BaseApplication application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) {
            try {
                //初始化客户端（推送+自定消息）
                IMUtils.getInstance().initClient(AppConfig.getIMType(), application);
                //初始化监听群消息
                IMMessageReceive.getInstance().init2(AppConfig.getPushRoomId(application), application);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void initPush(BaseApplication application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) {
            try {
                //初始化推送
                PushUtils.getInstance().init3(AppConfig.getPushType(),
                        String.valueOf(AppConfig.getPushRoomId(application)), application);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so it still runs when init3 throws, but its own exceptions are not
            // caught here.
            PushProxyManager.getInstance().init(application);
        }
    }

    /**
     * 初始化域名提供配置
     */
    public static void initDomainProvider(Application application){
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) {
            TYDomainProviderConfig.init(application);
        }
    }

    public static void initShareSDK(Application application){
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) {
            // The first matching build check wins: test gets the default config, beta the
            // secondary, release the tertiary, and any other build falls back to the default
            // config.
            if (DebugUtils.isTest()){
                ShareManager.setConfig(ShareManager.buildDefaultConfig());
            }else if (DebugUtils.isBeta()){
                ShareManager.setConfig(ShareManager.buildSecondaryConfig());
            }else if (DebugUtils.isRelease()){
                ShareManager.setConfig(ShareManager.buildTertiaryConfig());
            }else{
                ShareManager.setConfig(ShareManager.buildDefaultConfig());
            }
        }
    }

    public static void initHttpDns(Application application){
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) {
            HttpDnsUtils.init(application);
        }
    }

    public static void initTingYun(Application application){
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) {
            getTYMonitorParams();
            if (!DebugUtils.isDev()) {
                DebugUtils.isTest();
            }
        }
    }

    private static  String[] getTYMonitorParams(){
        // Always returns a two-element {id, key} array, chosen by the first matching build check,
        // with the "other" pair as the fallback, so the result is never null.
        String[] param = null;
        if (DebugUtils.isTest()) {
            param = new String[]{BaseCommonConstant.TY_MONITOR_TEST_ID, BaseCommonConstant.TY_MONITOR_TEST_KEY};
        } else if (DebugUtils.isBeta()) {
            param = new String[]{BaseCommonConstant.TY_MONITOR_BETA_ID, BaseCommonConstant.TY_MONITOR_BETA_KEY};
        }else if (DebugUtils.isRelease()) {
            param = new String[]{BaseCommonConstant.TY_MONITOR_RELEASE_ID, BaseCommonConstant.TY_MONITOR_RELEASE_KEY};
        } else {
            param = new String[]{BaseCommonConstant.TY_MONITOR_OTHER_ID, BaseCommonConstant.TY_MONITOR_OTHER_KEY};
        }
        return param;
    }

    public static void setInitThirdsdkKey(boolean state){
        // Persists the flag that every static init* method reads, so it must be set before those
        // calls for them to act during this launch.
        AndroidSpUtils.putBoolean("init_thirdsdk_key", state);
    }
}
