/*
 * Gson model of one past broadcast; every value, including counts and duration, is kept as the
 * string received. The nested RecordAddrBean holds stream URLs in three formats and picks one of
 * them to play.
 */
package com.mitebex.mobile1.anchor;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 主播的一场直播回放：标题、开播时间、封面、观看数、弹幕数、时长。
 */
public class AnchorRecordBean {
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("recordImg")
    private String recordImg;
    @SerializedName("browseNum")
    private String browseNum;
    @SerializedName("barrageCount")
    private String barrageCount;
    @SerializedName("totalTime")
    private String totalTime;

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getRecordImg() {
        return recordImg;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public String getBarrageCount() {
        return barrageCount;
    }

    public String getTotalTime() {
        return totalTime;
    }

    /**
     * 播放地址的几种格式。
     */
    public static class RecordAddrBean {
        @SerializedName("m3u8")
        private String m3u8;
        @SerializedName("flv")
        private String flv;
        @SerializedName("rtmp")
        private String rtmp;

        /**
         * 依次取 m3u8、flv、rtmp 中第一个非空的地址，都没有时为 ""。
         */
        public String getCanPlayUrl() {
            // TextUtils.isEmpty treats null and "" alike, so an empty m3u8 falls through to flv.
            if (!TextUtils.isEmpty(m3u8)) {
                return m3u8;
            }
            if (!TextUtils.isEmpty(flv)) {
                return flv;
            }
            // The result is never null. For example, m3u8 "" with flv null and rtmp "r" gives "r",
            // and all three null gives "".
            return rtmp == null ? "" : rtmp;
        }
    }
}
