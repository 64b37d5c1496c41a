/*
 * Describes one anchor in a match broadcast list, as parsed by Gson: profile and live details, a
 * record id, a play address object and whether the user has booked it. String getters go through
 * DefaultV.orEmpty. The int, boolean and play-address getters return fields as stored.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;

public class MatchLiveAnchor {

    /**
     * anchorHot and fans are kept as strings, so any counting or sorting needs a parse first.
     */
    @SerializedName("anchorHot")
    private String anchorHot;

    @SerializedName("anchorId")
    private String  anchorId;
    @SerializedName("anchorLabel")
    private String  anchorLabel;
    @SerializedName("fans")
    private String  fans;
    @SerializedName("headImageUrl")
    private String  headImageUrl;
    /**
     * An int rather than a boolean; it reads 0 when the key is absent.
     */
    @SerializedName("isGreenLive")
    private int     isGreenLive;
    @SerializedName("liveTitle")
    private String  liveTitle;
    /**
     * The JSON key is "status" but the field and its accessors are named matchStatus. Renaming the
     * field keeps the mapping; changing this key breaks it.
     */
    @SerializedName("status")
    private String  matchStatus;
    @SerializedName("nickName")
    private String  nickName;
    /**
     * Reuses the nested address type from AnchorRecordBean, which RandomAnchorInfo also uses for
     * its playUrl.
     */
    @SerializedName("playAddr")
    private AnchorRecordBean.RecordAddrBean playAddr;
    @SerializedName("recordId")
    private String  recordId;
    @SerializedName("screenShotUrl")
    private String  screenShotUrl;
    @SerializedName("userId")
    private String  userId;
    /**
     * False unless the payload or the setter sets it; it is read through isUserIsAppointment.
     */
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;

    public String getAnchorHot() {
        return DefaultV.orEmpty(anchorHot);
    }

    public String getAnchorId() {
        return DefaultV.orEmpty(anchorId);
    }

    public String getAnchorLabel() {
        return DefaultV.orEmpty(anchorLabel);
    }

    public String getFans() {
        return DefaultV.orEmpty(fans);
    }

    public String getHeadImageUrl() {
        return DefaultV.orEmpty(headImageUrl);
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public String getLiveTitle() {
        return DefaultV.orEmpty(liveTitle);
    }

    public String getMatchStatus() {
        return DefaultV.orEmpty(matchStatus);
    }

    public String getNickName() {
        return DefaultV.orEmpty(nickName);
    }

    /**
     * Not defaulted: returns null when no play address was parsed or set, so callers need a null
     * check before reading it.
     */
    public AnchorRecordBean.RecordAddrBean getPlayAddr() {
        return playAddr;
    }

    public String getRecordId() {
        return DefaultV.orEmpty(recordId);
    }

    public String getScreenShotUrl() {
        return DefaultV.orEmpty(screenShotUrl);
    }

    public String getUserId() {
        return DefaultV.orEmpty(userId);
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorLabel(String anchorLabel) {
        this.anchorLabel = anchorLabel;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlayAddr(AnchorRecordBean.RecordAddrBean playAddr) {
        this.playAddr = playAddr;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
