/*
 * Request parameters for one info-list load, all kept as strings and read-only after construction.
 */
package com.mitebex.mobile1.information.ui.home.bean;

/**
 * 资讯列表请求参数：标签、分类、运动类型、媒体类型（0 图文，1 视频），
 * targetId 为上一次加载到的第一条资讯 id（服务端据此返回新内容）。
 */
public class InfoListParam {

    private String tabId;
    private String categoryId;
    private String sportType;
    private String targetId;
    private String mediaType;

    /**
     * Leaves every field null.
     */
    public InfoListParam() {
    }

    /**
     * Stores each argument exactly as given, nulls included, with no validation.
     */
    public InfoListParam(String tabId, String categoryId, String sportType, String targetId, String mediaType) {
        this.tabId = tabId;
        this.categoryId = categoryId;
        this.sportType = sportType;
        this.targetId = targetId;
        this.mediaType = mediaType;
    }

    public String getTabId() {
        return tabId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSportType() {
        return sportType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getMediaType() {
        return mediaType;
    }
}
