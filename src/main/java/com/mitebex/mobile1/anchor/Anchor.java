/*
 * Gson model of one anchor who is live under a hot match, filled by the keys named in each
 * annotation; read-only through getters, with no setters.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;

/**
 * 某场比赛下正在直播的一位主播（热门赛事卡片里的主播）。
 */
public class Anchor {
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImageUrl")
    private String headImageUrl;

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }
}
