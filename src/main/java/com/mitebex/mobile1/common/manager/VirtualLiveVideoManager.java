/*
 * Registers the single URL as the only quality and lets the base class pick the format.
 */
package com.mitebex.mobile1.common.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 机器人主播的直播源：只有一条播放地址，作为“原画质”，格式取地址后缀（flv、m3u8 或 rtmp）。
 */
public class VirtualLiveVideoManager extends BaseLiveVideoManager {

    @Override
    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        urlsByFormat.clear();
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        // The query is ignored for the suffix test, so a.m3u8?t=1 is m3u8; an rtmp prefix wins,
        // and anything else is flv.
        String format = url.startsWith("rtmp") ? "rtmp" : path.endsWith(".m3u8") ? "m3u8" : "flv";
        Map<String, String> values = new HashMap<>();
        values.put("原画质", url);
        urlsByFormat.put(format, values);
        chooseFormat();
    }
}
