// Stand-in for com.alibaba.sdk.android.httpdns.HttpDnsService (closed HTTP-DNS SDK, not served): a
// host-name resolver that answers at once from what it has resolved before and resolves unknown
// names in the background. The stand-in resolves through the system resolver (no HTTP-DNS
// server), which takes no timeout; with cached IPs enabled an answer is kept, otherwise each answer
// is given out once and the name is resolved anew.
package com.alibaba.sdk.android.httpdns;

import android.util.Log;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDnsService {

    private static final String TAG = "HttpDns";

    private final Map<String, String> mResolved = new ConcurrentHashMap<>();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "httpdns");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean mLogEnabled;
    private volatile boolean mCachedIPEnabled;
    private volatile int mTimeoutInterval;

    HttpDnsService() {
    }

    public void setLogEnabled(boolean logEnabled) {
        mLogEnabled = logEnabled;
    }

    public void setCachedIPEnabled(boolean cachedIPEnabled) {
        mCachedIPEnabled = cachedIPEnabled;
    }

    /**
     * Time allowed for one lookup, in milliseconds.
     */
    public void setTimeoutInterval(int timeoutInterval) {
        mTimeoutInterval = timeoutInterval;
    }

    /**
     * Starts resolving these hosts so their first lookup is answered at once.
     */
    public void setPreResolveHosts(List<String> hosts) {
        if (hosts == null) {
            return;
        }
        for (String host : hosts) {
            resolveInBackground(host);
        }
    }

    /**
     * The IP known for the host, or null while it is still being resolved (or cannot be).
     */
    public String getIpByHostAsync(String host) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        String ip = mCachedIPEnabled ? mResolved.get(host) : mResolved.remove(host);
        if (ip == null || !mCachedIPEnabled) {
            resolveInBackground(host);
        }
        return ip;
    }

    private void resolveInBackground(String host) {
        if (host == null || host.isEmpty()) {
            return;
        }
        mExecutor.execute(() -> {
            try {
                String ip = InetAddress.getByName(host).getHostAddress();
                mResolved.put(host, ip);
                if (mLogEnabled) {
                    Log.d(TAG, host + " -> " + ip);
                }
            } catch (Exception e) {
                if (mLogEnabled) {
                    Log.d(TAG, host + " not resolved: " + e);
                }
            }
        });
    }
}
