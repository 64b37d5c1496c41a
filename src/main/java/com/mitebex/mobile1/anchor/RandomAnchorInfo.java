/*
 * Carries one anchor entry with a live flag, league, play address, record id, thumbnail, title and
 * user id, read by Gson from the keyed fields. String getters go through DefaultV.orEmpty.
 * leagueId and playUrl are returned as stored, so the address can be null.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;

/**
 * 最新推荐和随机抽取主播公共实体
 */
public class RandomAnchorInfo {

    /**
     * anchorId     主播ID
     * leagueId     联赛ID
     * isLive       是否直播中
     * playUrl      播放地址信息
     * recordId     录像记录ID
     * thumbUrl     缩略图
     * title        标题
     * userId       用户ID
     */

    @SerializedName("anchorId")
    private String                   anchorId;
    /**
     * The live flag is a string, not a boolean, so callers compare its text.
     */
    @SerializedName("isLive")
    private String                   isLive;
    /**
     * Primitive, so an absent key leaves 0 rather than null.
     */
    @SerializedName("leagueId")
    private int                      leagueId;
    /**
     * Same nested type as MatchLiveAnchor.playAddr, even though the key here is named playUrl.
     */
    @SerializedName("playUrl")
    private AnchorRecordBean.RecordAddrBean playUrl;
    @SerializedName("recordId")
    private String                   recordId;
    @SerializedName("thumbUrl")
    private String                   thumbUrl;
    @SerializedName("title")
    private String                   title;
    @SerializedName("userId")
    private String                   userId;

    public String getAnchorId() {
        return DefaultV.orEmpty(anchorId);
    }

    public String getIsLive() {
        return DefaultV.orEmpty(isLive);
    }

    public int getLeagueId() {
        return leagueId;
    }

    /**
     * Not defaulted: returns null when no address was parsed or set.
     */
    public AnchorRecordBean.RecordAddrBean getPlayUrl() {
        return playUrl;
    }

    public String getRecordId() {
        return DefaultV.orEmpty(recordId);
    }

    public String getThumbUrl() {
        return DefaultV.orEmpty(thumbUrl);
    }

    public String getTitle() {
        return DefaultV.orEmpty(title);
    }

    public String getUserId() {
        return DefaultV.orEmpty(userId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public void setPlayUrl(AnchorRecordBean.RecordAddrBean playUrl) {
        this.playUrl = playUrl;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
