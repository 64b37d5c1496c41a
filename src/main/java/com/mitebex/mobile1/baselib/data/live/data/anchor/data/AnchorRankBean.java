/*
 * Rank row that comes either from incoming data or from the two-argument constructor, which builds
 * a placeholder row.
 */
package com.mitebex.mobile1.baselib.data.live.data.anchor.data;

/** 主播榜/粉丝榜的一行；anchorId 为 "-100" 是空位 */
public class AnchorRankBean {
    private String anchorId;
    private String nickname;
    private String headImageUrl;
    private String levelLogo;
    // 空位也要有值：榜单适配器对每一行都比较这两项
    private String fansType = "";
    private String isShow = "";
    private String experience;
    private String price;

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public String getFansType() {
        return fansType;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setFansType(String fansType) {
        this.fansType = fansType;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getExperience() {
        return experience;
    }

    public String getPrice() {
        return price;
    }

    /** 空位：显示文字与占位 id */
    public AnchorRankBean(String nickname, String anchorId) {
        // Only nickname and anchorId are set; fansType and isShow keep their empty-string
        // initializers and every other field stays null. For example, new AnchorRankBean(text,
        // "-100") yields a row whose headImageUrl, levelLogo, experience and price are all null,
        // so display code must cope with those nulls.
        this.nickname = nickname;
        this.anchorId = anchorId;
    }
}
