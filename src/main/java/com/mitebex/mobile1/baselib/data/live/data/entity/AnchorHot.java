/*
 * Read-only pair of a head image URL and a nickName, both null when absent.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 热门主播：头像与昵称 */
public class AnchorHot {
    private String headImageUrl;
    private String nickName;

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
