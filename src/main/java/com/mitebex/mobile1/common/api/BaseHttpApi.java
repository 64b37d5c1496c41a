package com.mitebex.mobile1.common.api;

import android.util.Log;

import com.mitebex.mobile.BuildConfig;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * 所有 http 接口类的基类：服务端地址、公共请求头、失败回调的统一处理。
 */
public class BaseHttpApi {

    /** 服务端地址：系统属性 app.baseUrl，没有时用 BuildConfig.BASE_URL；启动时读取一次，以 "/" 结尾 */
    private static final String BASE_URL = withSlash(System.getProperty("app.baseUrl", BuildConfig.BASE_URL));

    /** 支付开关（读原始响应，data 为 boolean） */
    public static final String APP_GET_PAY_SWITH_INFO = StringChartEncrypt.url_qiu + "-usercenter/app/pay/switch/info";

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /** 直播服务地址，后面直接拼 "/anonymous/..." 这样的路径 */
    public static String getLiveBaseUrl() {
        return BASE_URL + "live-product";
    }

    /** 文件上传地址 */
    public static String getUpBaseUrl() {
        return BASE_URL + "upload/file";
    }

    /** 日志上传地址 */
    public static String getLogUpUrl() {
        return BASE_URL + "upload/log";
    }

    /** H5 页面地址，后面直接拼 "/xxx" 这样的页面路径 */
    public static String getH5url() {
        return BASE_URL + "h5";
    }

    /** 直播间分享地址的默认域名 */
    public static String getShareAnchorRoomUrl() {
        return getH5url();
    }

    /** 登录用户的 id，未登录时为 null */
    public static Long getUid() {
        UserInfo userInfo = LoginManager.getUserInfo();
        return userInfo != null ? userInfo.getUid() : null;
    }

    /** 登录用户的 id 字符串，未登录时为 null */
    public static String getUidStr() {
        Long uid = getUid();
        return uid != null ? String.valueOf(uid) : null;
    }

    public static String getDeviceId() {
        return AppUtils.getDeviceId();
    }

    public static String getAppChannelValue() {
        return AppUtils.getChannelCode();
    }

    /** 每个请求都带的公共请求头 */
    public static Map<String, String> getHeadMap() {
        Map<String, String> headers = new HashMap<>();
        headers.put("client-type", "android");
        headers.put("version", AppUtils.getVersionName());
        headers.put("deviceId", AppUtils.getDeviceId());
        headers.put("channel", AppUtils.getChannelCode());
        String token = LoginManager.getToken();
        if (token != null && !token.isEmpty()) {
            headers.put("token", token);
        }
        return headers;
    }

    /** 给请求加上公共请求头 */
    public <R extends RxHttp> R getApi(R http) {
        for (Map.Entry<String, String> header : getHeadMap().entrySet()) {
            if (header.getValue() != null) {
                http.addHeader(header.getKey(), header.getValue());
            }
        }
        return http;
    }

    /** 上传接口的请求：同样加上公共请求头（不经过子类改写的 getApi，子类各自加用户头） */
    public RxHttp getUpApi(RxHttp http) {
        for (Map.Entry<String, String> header : getHeadMap().entrySet()) {
            if (header.getValue() != null) {
                http.addHeader(header.getKey(), header.getValue());
            }
        }
        return http;
    }

    /** GET url?params，data 解析为 clazz，跟随 callback 的生命周期 */
    public <T> Disposable getRequest(String url, Map<String, String> params, Class<T> clazz, LifecycleCallback<T> callback) {
        RxHttp http = getApi(RxHttp.get(url));
        for (Map.Entry<String, String> param : params.entrySet()) {
            http.add(param.getKey(), param.getValue());
        }
        return http.asResponse(clazz)
                .as(RxLife.<T>asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 失败统一回调：把错误码和描述交给 callback */
    public static void notifyFailed(ApiCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /** 只记录失败、不回调的请求：把错误写进日志 */
    public static void logError(String tag, ErrorInfo error) {
        Log.w(tag, "request failed: code=" + error.getErrorCode() + ", msg=" + error.getErrorMsg());
    }

    /** 受检异常原样抛出，无需在方法上声明 */
    @SuppressWarnings("unchecked")
    protected static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
