/*
 * Read-only hot-page recommendation slot: an image plus target data, either an anchor id or a
 * match id with a match type, chosen by type. Only getters are declared, so unset fields read as
 * null or 0.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 热门页推荐位：type 1 进直播间，2 进比赛 */
public class RecommendInfo {
    private int type;
    private String appImage;
    private String anchorId;
    private long matchId;
    private int matchType;

    public int getType() {
        return type;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public long getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }
}
