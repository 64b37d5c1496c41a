/*
 * Data holder filled by Gson using each field's own name as the JSON key, since no field carries
 * @SerializedName. Fields are public, and some also have getters and setters. Pairs such as
 * nickName and nickname differ only by letter case and are separate keys, so for a given response
 * only the member whose key matches gets a value and the other stays null.
 */
package com.mitebex.mobile1.anchor;

/**
 * 主播/直播间列表项（Gson 按接口字段名填充）。同一含义在不同接口里键名不同（nickname/nickName、
 * liveImage/roomImg、liveHeadImage/headImageUrl、liveTitle/title），由调用方归一。
 */
public class AnchorInfo {

    /** 主播 id */
    public String anchorId;
    /**
     * Filled only when the key is exactly nickName; nickname below differs by the case of one
     * letter.
     */
    public String nickName;
    /** 部分列表接口用的昵称键，AnchorMatchVM 拷到 nickName */
    public String nickname;
    /**
     * Paired with liveHeadImage: whichever key a response uses is the one set, and the other stays
     * null.
     */
    public String headImageUrl;
    /** 部分列表接口用的头像键 */
    public String liveHeadImage;
    /**
     * Paired with liveImage for the cover image, under the same rule as the avatar pair.
     */
    public String roomImg;
    /** 部分列表接口用的封面键 */
    public String liveImage;
    /**
     * Read through a getter only; nothing here sets it apart from parsing.
     */
    public String screenShotUrl;
    /**
     * Paired with liveTitle under the same one-of-two rule.
     */
    public String title;
    /** 部分列表接口用的标题键 */
    public String liveTitle;
    /** 热度，字符串形式的数字 */
    public String anchorHot;
    /** 角标 */
    public MarkItem mark;
    /** 动画直播地址 */
    public String animUrl;
    /** 播放地址 JSON，交给 LiveVideoManager.play */
    public String playAddr;
    /** 1 为机器人主播 */
    public int isRobot;
    /** "1" 为有红包 */
    public String isEnvelope;
    /**
     * A primitive int, so a missing key reads as 0 rather than null.
     */
    public int isGreenLive;
    /** "1" 为解说中 */
    public String isGsing;
    public String leagueId;
    public String liveType;
    /**
     * Has a setter but no getter in this class.
     */
    public String isHide;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public MarkItem getMark() {
        return mark;
    }

    public String getIsEnvelope() {
        return isEnvelope;
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public String getIsGsing() {
        return isGsing;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }
}
