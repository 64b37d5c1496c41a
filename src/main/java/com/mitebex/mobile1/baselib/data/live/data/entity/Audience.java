/*
 * One viewer's display data: a nickname, an int identity code and three badge image strings, all
 * read-only.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 直播间观众：昵称、身份（1 主播）与等级、贵族、财富徽章 */
public class Audience {
    private String nickname;
    /**
     * An int code, 0 when absent. This class does not check which values are valid.
     */
    private int identity;
    private String anchorLevelImg;
    private String nobleImg;
    private String wealthImg;

    public String getNickname() {
        return nickname;
    }

    public int getIdentity() {
        return identity;
    }

    public String getAnchorLevelImg() {
        return anchorLevelImg;
    }

    public String getNobleImg() {
        return nobleImg;
    }

    public String getWealthImg() {
        return wealthImg;
    }
}
