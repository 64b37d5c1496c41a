/*
 * One selectable league or region in the filter, combining server data with two client-only flags.
 */
package com.mitebex.mobile1.score.data;

import java.util.List;

/**
 * 赛事筛选里的一个联赛（或国家/地区）：名称、当天比赛数与比赛 id；selected、cache 为筛选页的选中状态与上次保存的选中。
 */
public class MatchFilterDataLeagueBean {

    private String id;
    private String categoryId;
    private String cnAlias;
    private String country;
    private int matchCount;
    /**
     * Null when absent; matchCount is a separate number and is not derived from this list.
     */
    private List<String> matchIds;
    /**
     * Both flags are transient, so Gson never fills them and they start false after each parse.
     */
    private transient boolean selected;
    private transient boolean cache;

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCnAlias() {
        return cnAlias;
    }

    public String getCountry() {
        return country;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public List<String> getMatchIds() {
        return matchIds;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }
}
