/*
 * Read-only holder for one seat's nickname and two image URLs. It has no setters or constructor,
 * so its fields stay null unless set reflectively.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 主播贵宾席的一位：头像、昵称与徽章 */
public class AnchorVipSeat {
    private String nickname;
    private String headImgUrl;
    private String badgeUrl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }
}
