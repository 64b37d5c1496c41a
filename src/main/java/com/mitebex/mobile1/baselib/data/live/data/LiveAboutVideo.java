/*
 * Describes one live room entry as Gson reads it from JSON: anchor, chat and room ids, titles and
 * images, counters, flags and a nested PlayAddrBean with the stream addresses. Only a few getters
 * soften missing data: anchorHot goes through DefaultV.orEmpty, isHide becomes "" when null and
 * isGreenLive becomes 0 when null. Every other getter returns the stored value, so strings and
 * playAddr can be null when their key is absent, and int and long fields read 0.
 */
package com.mitebex.mobile1.baselib.data.live.data;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;

/**
 * @desc : LiveAboutVideo
 */
public class LiveAboutVideo {

    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("appImage")
    private String appImage;
    /**
     * A long, whereas scanCount is a String, so using the two together in arithmetic needs
     * scanCount parsed first.
     */
    @SerializedName("barrageCount")
    private long barrageCount;
    @SerializedName("chatId")
    private String chatId;
    /**
     * The only boxed number here, so an absent key leaves null; read it through getIsGreenLive
     * rather than the field.
     */
    @SerializedName("isGreenLive")
    private Integer isGreenLive;
    /**
     * A String flag, not an int like isHot and isShow; getIsHide maps null to "" but leaves an
     * empty string as it is.
     */
    @SerializedName("isHide")
    private String isHide;
    @SerializedName("isHot")
    private int isHot;
    @SerializedName("isShow")
    private int isShow;
    @SerializedName("liveHeadImage")
    private String liveHeadImage;
    @SerializedName("liveImage")
    private String liveImage;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("openDate")
    private String openDate;
    /**
     * Null when the JSON has no playAddr object, so callers must check getPlayAddr before asking
     * it for a stream address.
     */
    @SerializedName("playAddr")
    private PlayAddrBean playAddr;
    @SerializedName("roomId")
    private String roomId;
    /**
     * Held as text, so it carries whatever formatting the JSON has and is returned without any
     * default.
     */
    @SerializedName("scanCount")
    private String scanCount;
    @SerializedName("streamServerType")
    private String streamServerType;
    @SerializedName("videoType")
    private int videoType;
    @SerializedName("webImage")
    private String webImage;

    public String getAnchorHot() {
        // The only string getter here, besides getIsHide, that substitutes a default for a missing
        // value.
        return DefaultV.orEmpty(anchorHot);
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAppImage() {
        return appImage;
    }

    public long getBarrageCount() {
        return barrageCount;
    }

    public String getChatId() {
        return chatId;
    }

    /**
     * Unboxes the field. A missing isGreenLive gives 0, like the other int fields. The setter takes
     * an int, so once it has been called the field is never null.
     */
    public int getIsGreenLive() {
        return isGreenLive == null ? 0 : isGreenLive;
    }

    public String getIsHide() {
        return isHide == null ? "" : isHide;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getLiveHeadImage() {
        return liveHeadImage;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenDate() {
        return openDate;
    }

    public PlayAddrBean getPlayAddr() {
        return playAddr;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getScanCount() {
        return scanCount;
    }

    public String getStreamServerType() {
        return streamServerType;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getWebImage() {
        return webImage;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public void setBarrageCount(long barrageCount) {
        this.barrageCount = barrageCount;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Autoboxes the int, so after this call getIsGreenLive returns exactly the value passed in.
     */
    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setLiveHeadImage(String liveHeadImage) {
        this.liveHeadImage = liveHeadImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setPlayAddr(PlayAddrBean playAddr) {
        // Stores the reference itself; later changes to the passed PlayAddrBean show through
        // getPlayAddr.
        this.playAddr = playAddr;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setWebImage(String webImage) {
        this.webImage = webImage;
    }

    /**
     * Holds three stream addresses, keyed flv, m3u8 and rtmp; none of its getters supplies a
     * default, so any address missing from the JSON reads null.
     */
    public static class PlayAddrBean {
        @SerializedName("flv")
        private String flv;
        @SerializedName("m3u8")
        private String m3u8;
        @SerializedName("rtmp")
        private String rtmp;

        public String getFlv() {
            return flv;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }
}
