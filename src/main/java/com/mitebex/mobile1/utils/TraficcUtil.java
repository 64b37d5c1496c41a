/*
 * Reads the received byte count for this app's uid and divides it by 1024, so 2047 bytes gives 1
 * KB; UNSUPPORTED gives 0.
 */
package com.mitebex.mobile1.utils;

import android.content.Context;
import android.net.TrafficStats;

/**
 * 本应用累计接收流量。
 */
public class TraficcUtil {

    /**
     * 本应用开机以来接收的字节数（KB）；系统不支持统计时为 0。
     */
    public static long getRxKilobytes(Context context) {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes / 1024;
    }
}
