package com.mitebex.mobile1.common.data.bean;

/**
 * 直播流的清晰度。
 */
public class LiveVideo {

    /**
     * 服务端播放地址键名里的清晰度标识（如 "hd_flv" 的 "hd"）到显示名的对应，按字段名反射读取。
     */
    public static class Definition {
        public static final String ld = "流畅";
        public static final String sd = "标清";
        public static final String hd = "高清";
        public static final String ud = "蓝光";
        public static final String origin = "原画质";
    }

    /**
     * 各清晰度适合的网速区间（KB/s），用于自动切换和网速不足提示。
     */
    public static class Range {
        public static final RangeL ld = new RangeL(0, 150);
        public static final RangeL sd = new RangeL(151, 300);
        public static final RangeL hd = new RangeL(301, 600);
        public static final RangeL ud = new RangeL(601, Long.MAX_VALUE);
    }

    /**
     * 切换清晰度。from：0 用户或登录限制触发，2 按网速自动切换。返回是否切换成功。
     */
    public interface OnDefinitionChangeListener {
        boolean onChange(String definition, int from);
    }
}
