/*
 * Carries one broadcast about a large gift, read by Gson from the keyed fields. It names the
 * anchor and the user involved, with the user's avatar, nobility and wealth image, plus the gift
 * name, count and several media addresses. Each getter passes its field through the private
 * defaultV. None of them returns null, even when the key was absent or a setter stored null.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;

/**
 * VIP大礼包全渠道广播
 */
public class VipBigGiftGlobalMarquee {
    @SerializedName("anchorId")
    private String anchorId;//送出礼物主播ID
    @SerializedName("anchorName")
    private String anchorName; //送出礼物主播
    @SerializedName("bigAnimationUrl")
    private String bigAnimationUrl;//动态效果地址
    @SerializedName("coverUrl")
    private String coverUrl; //封面地址
    @SerializedName("giftName")
    private String giftName; //礼物名称
    @SerializedName("giftUrl")
    private String giftUrl; //礼物地址
    @SerializedName("headUrl")
    private String headUrl;  //用户头像
    /**
     * The count is a string, so arithmetic needs a parse first; an absent count reads as "".
     */
    @SerializedName("num")
    private String num;
    @SerializedName("svgaUrl")
    private String svgaUrl;
    @SerializedName("userId")
    private String userId; //用户ID
    @SerializedName("userName")
    private String userName; //用户名称
    @SerializedName("userNobility")
    private String userNobility; //用户爵位
    /**
     * The key here is wealthImageUrl, while LuckyPkgMsg and VipOpenEmperor use wealthImgUrl, so
     * code handling all three cannot assume one name.
     */
    @SerializedName("wealthImageUrl")
    private String wealthImageUrl; //用户财富等级地址

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public String getAnchorName() {
        return defaultV(anchorName);
    }

    public String getBigAnimationUrl() {
        return defaultV(bigAnimationUrl);
    }

    public String getCoverUrl() {
        return defaultV(coverUrl);
    }

    public String getGiftName() {
        return defaultV(giftName);
    }

    public String getGiftUrl() {
        return defaultV(giftUrl);
    }

    public String getHeadUrl() {
        return defaultV(headUrl);
    }

    public String getNum() {
        return defaultV(num);
    }

    public String getSvgaUrl() {
        return defaultV(svgaUrl);
    }

    public String getUserId() {
        return defaultV(userId);
    }

    public String getUserName() {
        return defaultV(userName);
    }

    public String getUserNobility() {
        return defaultV(userNobility);
    }

    public String getWealthImageUrl() {
        return defaultV(wealthImageUrl);
    }

    /**
     * Setters store the value as given, null included, and leave the fallback to the getters.
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setBigAnimationUrl(String bigAnimationUrl) {
        this.bigAnimationUrl = bigAnimationUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNobility(String userNobility) {
        this.userNobility = userNobility;
    }

    public void setWealthImageUrl(String wealthImageUrl) {
        this.wealthImageUrl = wealthImageUrl;
    }

    /**
     * Local null-to-empty fallback used by every getter in this class. It changes only null, so an
     * empty or blank string passes through unchanged.
     */
    private String defaultV(String v) {
        return v == null ? "" : v;
    }
}
