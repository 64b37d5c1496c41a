// Stand-in for com.alibaba.sdk.android.httpdns.HttpDns (closed HTTP-DNS SDK, not served): hands
// out the resolver service for an account. The stand-in resolves through the system resolver.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {

    private static volatile HttpDnsService sService;

    public static HttpDnsService getService(Context context, String accountId) {
        if (sService == null) {
            synchronized (HttpDns.class) {
                if (sService == null) {
                    sService = new HttpDnsService();
                }
            }
        }
        return sService;
    }
}
