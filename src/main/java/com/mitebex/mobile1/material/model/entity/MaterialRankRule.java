/*
 * Gson-mapped entry rules for three ranking lists. Each list has the same three values: a size
 * limit, a lowest score in that list's own measure, and a lowest weekly publish count. Every value
 * is kept as a String, exactly as received.
 */
package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 专家榜单的上榜规则（各榜人数上限与最低要求）。
 */
public class MaterialRankRule {
    /**
     * Win-rate list group. The key begins with a lowercase w, so the getters are named getWRate…;
     * the JSON key must stay exactly "wRateListLimit".
     */
    @SerializedName("wRateListLimit")
    private String wRateListLimit;
    @SerializedName("wRateListLowestHitrate")
    private String wRateListLowestHitrate;
    @SerializedName("wRateListLowestWeeklyPublish")
    private String wRateListLowestWeeklyPublish;
    /**
     * Hit-streak list group: size limit, lowest streak count and lowest weekly publish count.
     */
    @SerializedName("hitrowListLimit")
    private String hitrowListLimit;
    @SerializedName("hitrowListLowestHitrowTimes")
    private String hitrowListLowestHitrowTimes;
    @SerializedName("hitrowListLowestWeeklyPublish")
    private String hitrowListLowestWeeklyPublish;
    /**
     * Response-rate list group, following the same three-value pattern as the two groups above.
     */
    @SerializedName("responseListLimit")
    private String responseListLimit;
    @SerializedName("responseListLowestResponserate")
    private String responseListLowestResponserate;
    @SerializedName("responseListLowestWeeklyPublish")
    private String responseListLowestWeeklyPublish;

    public String getWRateListLimit() {
        return wRateListLimit;
    }

    public String getWRateListLowestHitrate() {
        return wRateListLowestHitrate;
    }

    public String getWRateListLowestWeeklyPublish() {
        return wRateListLowestWeeklyPublish;
    }

    public String getHitrowListLimit() {
        return hitrowListLimit;
    }

    public String getHitrowListLowestHitrowTimes() {
        return hitrowListLowestHitrowTimes;
    }

    public String getHitrowListLowestWeeklyPublish() {
        return hitrowListLowestWeeklyPublish;
    }

    public String getResponseListLimit() {
        return responseListLimit;
    }

    public String getResponseListLowestResponserate() {
        return responseListLowestResponserate;
    }

    public String getResponseListLowestWeeklyPublish() {
        return responseListLowestWeeklyPublish;
    }
}
