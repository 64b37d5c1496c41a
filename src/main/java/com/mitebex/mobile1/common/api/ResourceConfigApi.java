/*
 * Fetches the server time, the signing key data and the resource configuration from the base API,
 * and keeps each in memory and in SharedPreferences. Each fetch subscribes with a success Consumer
 * and a handler object. The static dispatch methods give handlers access to the private error
 * logic, and config or sign-key failures routed there schedule a fresh request on the main thread.
 * getServerTimeOffset estimates the current server clock from the last sync. getResourceConfig
 * serves a cached config, falling back to stored JSON and then to built-in defaults.
 */
package com.mitebex.mobile1.common.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.common.im.ImHttpApi;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import rxhttp.RxHttp;

public class ResourceConfigApi extends BaseHttpApi {

    private static final String domainConfigUrl = StringChartEncrypt.url_qiu + "-support/domain/config";
    private static final String currentTimeUrl = StringChartEncrypt.url_qiu + "-support/current/time";
    private static final String signKeyUrl = StringChartEncrypt.url_qiu + "-support/get/sign/public/config/key";

    /**
     * Set by saveResourceConfig and getResourceConfig. Both are synchronized on the class, so
     * their reads and writes of this cache do not interleave.
     */
    private static ResourceConfig cachedResourceConfig = null;
    /**
     * With localElapsedRealtime this forms a sync pair: the server time in ms and the
     * elapsedRealtime reading taken at that moment. A value of 0 here means no sync has happened
     * in this process.
     */
    private static long serverTimeMillis = 0;
    private static long localElapsedRealtime = 0;

    private ImHttpApi imHttpApi = new ImHttpApi();

    private static void applyResourceConfig(ResourceConfig resourceConfig) throws Exception {
        Logan.debug("ResourceConfigApi", "resourceConfig:" + resourceConfig);
        saveResourceConfig(resourceConfig);
    }

    private void handleConfigError(ErrorInfo errorInfo) throws Exception {
        Logan.debug("ResourceConfigApi", "ErrorCode:" + errorInfo.getErrorCode() + ", ErrorMsg:" + errorInfo.getErrorMsg());
        // Retries the config request after 600000 ms (ten minutes) on the main looper. Each failed
        // retry that reaches this method schedules another one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchResourceConfig();
            }
        }, 600000);
    }

    private static void ignoreError(ErrorInfo errorInfo) throws Exception {
    }

    private static void syncServerTime(String serverTime) throws Exception {
        saveServerTime(serverTime);
    }

    private static void handleSignKey(SignKeyData data) throws Exception {
        Logan.debug("getSignKey", "getSignKey:" + data);
        // A null payload is ignored, leaving the previously stored key data in SignKeyHelper
        // untouched.
        if (data != null) {
            SignKeyHelper.getInstance().setSignKeyData(data);
            SignKeyHelper.getInstance().setSignKeyAppId(data.getAppId());
            SignKeyHelper.getInstance().setImType(data.getImType());
            SignKeyHelper.getInstance().setJuggleAppId(data.getJuggleAppId());
        }
    }

    private void handleSignKeyError(ErrorInfo errorInfo) throws Exception {
        Logan.debug("getSignKey", "ErrorCode:" + errorInfo.getErrorCode() + ", ErrorMsg:" + errorInfo.getErrorMsg());
        // Same retry pattern as handleConfigError, but after 120000 ms (two minutes).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchSignKey();
            }
        }, 120000);
    }

    private static synchronized void saveResourceConfig(ResourceConfig resourceConfig) {
        if (resourceConfig == null) {
            return;
        }
        try {
            // The referer is written first and the cache is replaced last, so an exception part
            // way through leaves the old cached config in memory.
            SpUtil.putString("KEY_VIDEO_LIVE_REFERER_", resourceConfig.getVideoDomain());
            Gson gson = new Gson();
            String configJson = gson.toJson(resourceConfig);
            SpUtil.putString("DOMAIN_CONFIG", configJson);
            cachedResourceConfig = resourceConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveServerTime(String serverTime) {
        try {
            serverTimeMillis = Long.parseLong(serverTime);
            // Clamps the server time to at least the device clock: a server value of 1000 with a
            // device clock of 1500 stores 1500. A non-numeric response throws in parseLong before
            // any field changes.
            if (serverTimeMillis < System.currentTimeMillis()) {
                serverTimeMillis = System.currentTimeMillis();
            }
            localElapsedRealtime = SystemClock.elapsedRealtime();
            SpUtil.putLong("SERVER_TIME", serverTimeMillis);
            SpUtil.putLong("LOCAL_CURRENT_TIME", localElapsedRealtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getServerTimeOffset() {
        if (serverTimeMillis > 0) {
            // Adds the time elapsed since the sync to the synced server time. For example, a sync
            // at 1,000,000 ms taken at elapsedRealtime 5,000 and read at 8,000 gives 1,003,000.
            return serverTimeMillis + SystemClock.elapsedRealtime() - localElapsedRealtime;
        } else {
            // With no sync in this process, the pair is reloaded from storage. If nothing was
            // saved, the defaults (now and the current elapsedRealtime) make the result equal to
            // the device clock.
            serverTimeMillis = SpUtil.getLong("SERVER_TIME", System.currentTimeMillis());
            localElapsedRealtime = SpUtil.getLong("LOCAL_CURRENT_TIME", SystemClock.elapsedRealtime());
            // A saved reading above the current one comes from before a reboot; restart the pair
            // from now, never behind the device clock.
            if (localElapsedRealtime > SystemClock.elapsedRealtime()) {
                serverTimeMillis = Math.max(serverTimeMillis, System.currentTimeMillis());
                localElapsedRealtime = SystemClock.elapsedRealtime();
            }
            return serverTimeMillis + SystemClock.elapsedRealtime() - localElapsedRealtime;
        }
    }

    /**
     * 读取本地缓存的ResourceConfig，没有缓存时使用默认值
     */
    public synchronized static ResourceConfig getResourceConfig() {
        // Once set, the cache is returned as is; only saveResourceConfig replaces it afterwards.
        if (cachedResourceConfig != null) {
            return cachedResourceConfig;
        }
        String resourceConfigJson = SpUtil.getString("DOMAIN_CONFIG", "");
        ResourceConfig resourceConfig = null;
        if (!TextUtils.isEmpty(resourceConfigJson)) {
            try {
                Gson gson = new Gson();
                resourceConfig = gson.fromJson(resourceConfigJson, ResourceConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when nothing is stored or the stored JSON fails to parse. The default object is
        // cached but not written back to storage.
        if (null == resourceConfig) {
            resourceConfig = new ResourceConfig();
            resourceConfig.setNo2VideoAppkey("");
            resourceConfig.setNo2VideoRequestAddress("");
            resourceConfig.setNewsShareDomain(getShareAnchorRoomUrl());
            resourceConfig.setLiveContractQq(AppContext.getAppContext().getString(R.string.h_l));
            resourceConfig.setOnlineCustomerServiceQq(AppContext.getAppContext().getString(R.string.h_s));
        }
        cachedResourceConfig = resourceConfig;
        return cachedResourceConfig;
    }

    public Disposable fetchServerTime() {
        // The response body reaches syncServerTime as a string and is parsed there.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + currentTimeUrl))
                .asResponse(String.class) //这里还是一样，你只需要传入对应类型的Class即可
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Exception {
                        syncServerTime(data);
                    }
                }, new ResourceConfigErrorHandler());
    }

    public Disposable fetchSignKey() {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + signKeyUrl))
                .asResponse(SignKeyData.class) //这里还是一样，你只需要传入对应类型的Class即可
                .subscribe(new Consumer<SignKeyData>() {
                    @Override
                    public void accept(SignKeyData data) throws Exception {
                        handleSignKey(data);
                    }
                }, new ResourceConfigFailHandler(this));
    }

    public Disposable fetchResourceConfig() {
        // Success goes to applyResourceConfig. The handler object is given this instance so that
        // failures can be routed back to it.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + domainConfigUrl))
                .asResponse(ResourceConfig.class) //这里还是一样，你只需要传入对应类型的Class即可
                .subscribe(new Consumer<ResourceConfig>() {
                    @Override
                    public void accept(ResourceConfig resourceConfig) throws Exception {
                        applyResourceConfig(resourceConfig);
                    }
                }, new ResourceConfigDisposeHandler(this));
    }

    /**
     * 更新即时通信的域名
     */
    public void updateJuggleServers(){
        // On success, replaces the IM server list in SignKeyHelper. Failure is ignored, so the
        // stored or fallback list stays in use.
        imHttpApi.getJuggleDomains(new OnUICallback<List<String>>() {
            @Override
            public void onUISuccess(List<String> strings) {
                Logan.debug("JuggleClient", "changeServerUrlsAndReconnect onUISuccess=" + strings);
                SignKeyHelper.getInstance().setJuggleDomains(strings);
            }

            @Override
            public void onUIFailed(int code, String msg) {

            }
        });

    }

    /**
     * Bound to the main looper, so every scheduled retry starts its request from the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for the error handlers; checked exceptions are rethrown unchecked.
    public static void dispatchConfigError(ResourceConfigApi api, ErrorInfo errorInfo) {
        try {
            api.handleConfigError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void dispatchServerTimeError(ErrorInfo errorInfo) {
        try {
            ignoreError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void dispatchSignKeyError(ResourceConfigApi api, ErrorInfo errorInfo) {
        try {
            api.handleSignKeyError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
