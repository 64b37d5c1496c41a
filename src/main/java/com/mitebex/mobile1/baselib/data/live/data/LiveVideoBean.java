/*
 * Describes one recorded video as Gson reads it: anchor avatar and nickname, cover, title, start
 * time, duration, quality and counts, all held as strings, plus an isShowZone flag. Only
 * getCoverPic and getIsHide replace missing text, the first through DefaultV.orEmpty and the
 * second with "" when null; every other string getter can return null.
 */
package com.mitebex.mobile1.baselib.data.live.data;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;

/**
 * @desc : LiveVideoBean
 */
public class LiveVideoBean {
    /**
     * anchorAvatar
     */
    @SerializedName("anchorAvatar")
    private String anchorAvatar;
    /**
     * anchorNickName
     */
    @SerializedName("anchorNickName")
    private String anchorNickName;
    /**
     * barrageNum
     */
    @SerializedName("barrageNum")
    private String barrageNum;
    /**
     * browseNum
     */
    @SerializedName("browseNum")
    private String browseNum;
    /**
     * coverPic
     */
    @SerializedName("coverPic")
    private String coverPic;
    /**
     * isHide
     */
    @SerializedName("isHide")
    private String isHide;
    /**
     * isShowZone
     */
    @SerializedName("isShowZone")
    private boolean isShowZone;
    /**
     * startTime
     */
    @SerializedName("startTime")
    private String startTime;
    /**
     * title
     */
    @SerializedName("title")
    private String title;
    /**
     * videoDuration
     */
    @SerializedName("videoDuration")
    private String videoDuration;
    /**
     * videoQuality
     */
    @SerializedName("videoQuality")
    private String videoQuality;

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    /**
     * Counts arrive as strings here, unlike the long barrageCount in LiveAboutVideo, so a caller
     * needing a number must parse them and handle null or non-numeric text.
     */
    public String getBarrageNum() {
        return barrageNum;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    /**
     * Goes through DefaultV.orEmpty, while getAnchorAvatar above returns its image URL unchanged
     * and may give null.
     */
    public String getCoverPic() {
        return DefaultV.orEmpty(coverPic);
    }

    /**
     * Only null becomes ""; an empty or any other value passes through unchanged.
     */
    public String getIsHide() {
        return isHide == null ? "" : isHide;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    /**
     * False when the isShowZone key is absent. Gson fills the field through its annotation, so the
     * accessor names isShowZone and setShowZone do not affect parsing.
     */
    public boolean isShowZone() {
        return isShowZone;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public void setBarrageNum(String barrageNum) {
        this.barrageNum = barrageNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public void setShowZone(boolean showZone) {
        isShowZone = showZone;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }
}
