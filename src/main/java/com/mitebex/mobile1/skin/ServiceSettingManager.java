/*
 * Singleton holding the latest service settings. The constructor restores them from SpUtil, and
 * init replaces them with a fresh server result and writes that back. Each getter reads the field
 * once into a local and supplies a default when nothing is available: history pulling on,
 * reporting off, the app's own H5 address, and an empty domain.
 */
package com.mitebex.mobile1.skin;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.mission.LineServiceData;
import com.mitebex.mobile1.user.data.UserHttpApi;

/**
 * 服务端下发的服务设置（客服线路接口 LineServiceData）：聊天室是否拉历史消息、是否上报异常设备、
 * H5 地址和领航者域名。主页启动时拉取一次，并缓存到下次启动。
 */
public class ServiceSettingManager {
    private static final String TAG = "ServiceSettingManager";
    private static final String KEY_SERVICE_SETTING = "KEY_SERVICE_SETTING";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ServiceSettingManager instance;

    /**
     * Null until a value is restored from storage or fetched.
     */
    private LineServiceData setting;

    private ServiceSettingManager() {
        setting = SpUtil.getObject(KEY_SERVICE_SETTING, LineServiceData.class);
    }

    public static ServiceSettingManager getInstance() {
        if (instance == null) {
            synchronized (ServiceSettingManager.class) {
                if (instance == null) {
                    instance = new ServiceSettingManager();
                }
            }
        }
        return instance;
    }

    /** 拉取服务设置 */
    public void init(Context context) {
        new UserHttpApi().getEchatUrl(new ApiCallback<LineServiceData>() {
            @Override
            public void onSuccess(LineServiceData data) {
                // A null result or a failed request keeps the previous setting, which may be the
                // cached one.
                if (data != null) {
                    setting = data;
                    SpUtil.putObject(KEY_SERVICE_SETTING, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.w(TAG, "service setting failed: " + code + " " + msg);
            }
        });
    }

    /** 进聊天室时是否拉历史消息：服务端关掉（"0"）前都拉 */
    public boolean isPullHistoryMessage() {
        LineServiceData data = setting;
        // Only the exact string "0" turns pulling off; a null or any other flag keeps it on.
        return data == null || !"0".equals(data.getHistoryFlag());
    }

    /** 是否上报异常设备信息 */
    public boolean isReportEnabled() {
        LineServiceData data = setting;
        return data != null && data.isAndroidAbnormalDeviceReportEnable();
    }

    /** H5 页面地址，以 "/" 结尾；服务端没给时用本服务的 H5 地址 */
    public String getWebBaseUrl() {
        LineServiceData data = setting;
        String url = data != null ? data.getH5Url() : null;
        if (TextUtils.isEmpty(url)) {
            url = BaseHttpApi.getH5url();
        }
        // Example: a value ending in /h5 becomes /h5/, while a value already ending in "/" is
        // returned as is.
        return url.endsWith("/") ? url : url + "/";
    }

    /** 服务端给的领航者（H5 静态资源）域名，没有时为空串 */
    public String getDomain() {
        LineServiceData data = setting;
        if (data == null || TextUtils.isEmpty(data.getStaticResourceUrl())) {
            return "";
        }
        String url = data.getStaticResourceUrl();
        String host = Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
        return host != null ? host : "";
    }
}
