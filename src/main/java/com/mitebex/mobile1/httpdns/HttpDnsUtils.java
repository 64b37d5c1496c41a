/*
 * Holds one process-wide HttpDnsService, created by init and read by OkHttpDns through getService.
 * Until init runs, getService returns null and lookups fall back to system DNS. init turns off the
 * SDK's logging and cached-IP use and sets a 15 * 1000 timeout. It then pre-resolves the one API
 * domain that matches the build environment.
 */
package com.mitebex.mobile1.httpdns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.common.api.HttpApiConstant;

import java.util.ArrayList;
import java.util.Collections;

public class HttpDnsUtils {

    private static HttpDnsService service;
    private static String accountId = "YOUR_HTTPDNS_ACCOUNT_ID";

    private static ArrayList<String> getDevPreResolveHosts() {
        return new ArrayList<>(Collections.singletonList(HttpApiConstant.testDomain));
    }

    private static ArrayList<String> getTestPreResolveHosts() {
        return new ArrayList<>(Collections.singletonList(HttpApiConstant.betaDomain));
    }

    private static ArrayList<String> getReleasePreResolveHosts() {
        return new ArrayList<>(Collections.singletonList(HttpApiConstant.releaseDomain));
    }

    public static HttpDnsService getService() {
        return service;
    }

    public static void init(Context context) {
        service = HttpDns.getService(context, accountId);
        service.setLogEnabled(false);
        // 禁止使用Cache缓存
        service.setCachedIPEnabled(false);
        service.setTimeoutInterval(15 * 1000);

        // Checked in the order test, beta, release; if none is true, no host is pre-resolved.
        if (DebugUtils.isTest()) {
            service.setPreResolveHosts(getDevPreResolveHosts());
        } else if (DebugUtils.isBeta()) {
            service.setPreResolveHosts(getTestPreResolveHosts());
        } else if (DebugUtils.isRelease()) {
            service.setPreResolveHosts(getReleasePreResolveHosts());
        }
    }
}
