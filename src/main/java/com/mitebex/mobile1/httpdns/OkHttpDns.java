/*
 * Resolves host names for OkHttp by asking the shared HTTPDNS service first, and falls back to
 * Dns.SYSTEM when the service has not been initialised or has no IP for the host.
 */
package com.mitebex.mobile1.httpdns;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

import org.jetbrains.annotations.NotNull;

public class OkHttpDns implements Dns {

    private static OkHttpDns instance;

    private OkHttpDns() {
    }

    public static OkHttpDns getInstance() {
        if (null == instance) {
            instance = new OkHttpDns();
        }
        return instance;
    }

    @NotNull
    @Override
    public List<InetAddress> lookup(@NotNull String hostname) throws UnknownHostException {
        final String tag = "OkHttpDns";
        HttpDnsService httpDnsService = HttpDnsUtils.getService();
        if (null != httpDnsService) {
            // An empty or null answer from the service sends this lookup to the system resolver
            // below.
            String ip = httpDnsService.getIpByHostAsync(hostname);
            Log.d(tag, "hostname:" + hostname + ", ip:" + ip);
            if (!TextUtils.isEmpty(ip)) {
                // getAllByName on an IP literal only parses it, so this returns one address
                // without a DNS query.
                return Arrays.asList(InetAddress.getAllByName(ip));
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
