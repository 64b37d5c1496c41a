/*
 * Builds the string to be signed for the playback-address request and hashes it. LiveBean holds
 * the playback URL read from the response.
 */
package com.mitebex.mobile1.common.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 点播/直播地址接口的请求签名：参数按键名排序拼成 "k1=v1&k2=v2"，再取 MD5。
 */
public class VidLiveUtil {

    /**
     * 按键名升序拼接；值为 null 的参数跳过。
     */
    public String joinParams(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts keys in natural String order, and a null key would make the
        // copy throw. Example: {b=2, a=1, c=null} gives "a=1&b=2".
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    public String sign(String source) {
        // Hashing is delegated to MD5Utils.md5.
        return MD5Utils.md5(source);
    }

    /**
     * 地址接口的返回体。
     */
    public static class LiveBean {

        private String playUrl;

        public String getPlayUrl() {
            return playUrl;
        }
    }
}
