/*
 * Read-only bulletin entry whose fields match the arguments of NavigateToDetailUtil.handleJump.
 * That method uses jumpUrl only for jumpType 5 and uses jumpId for every other type.
 */
package com.mitebex.mobile1.information.ui.home.bean.hot;

/**
 * 热点页顶部滚动快讯的一条：标题与跳转（jumpType 同广告位关联类型，jumpId 为资讯/比赛等 id）。
 */
public class BulletBlocks {

    private String title;
    private int jumpType;
    private String jumpId;
    private String jumpUrl;
    /**
     * sportId is text here, but handleJump takes an int, so callers must convert it first.
     */
    private String sportId;

    public String getTitle() {
        return title;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSportId() {
        return sportId;
    }
}
