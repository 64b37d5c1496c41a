/*
 * Gson model that groups replay beans under one date string; list stays null when the response
 * lacks that key.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 按日期分组的直播回放。
 */
public class AnchorRecordGroup {
    @SerializedName("date")
    private String date;
    @SerializedName("list")
    private List<AnchorRecordBean> list;

    public String getDate() {
        return date;
    }

    public List<AnchorRecordBean> getList() {
        return list;
    }
}
