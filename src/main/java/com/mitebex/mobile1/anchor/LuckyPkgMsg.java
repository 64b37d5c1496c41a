/*
 * Holds one lucky-envelope overlay message that Gson parses through the SerializedName keys. It
 * pairs a user (id, name, avatar, nobility, wealth image and weight) with an anchor. Every String
 * getter passes its field through DefaultV.orEmpty. getLevelImg substitutes a new AnchorLevel when
 * none was parsed, so readers can chain calls on the level without a null check. Setters store
 * values as given, null included, so the getters are the only place a fallback is applied.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;

/**
 * 抢红包浮层
 */
public class LuckyPkgMsg {
    @SerializedName("anchorId")
    private String anchorId; //主播ID
    @SerializedName("anchorName")
    private String anchorName; //主播名称
    /**
     * This flag-like value, like isAnchor and isLucky, is kept as the string received, so callers
     * compare text rather than booleans.
     */
    @SerializedName("envelopeType")
    private String envelopeType; //是否抢红包
    @SerializedName("headUrl")
    private String headUrl; //用户头像地址
    @SerializedName("isAnchor")
    private String isAnchor;
    @SerializedName("isLucky")
    private String isLucky;
    @SerializedName("levelImg")
    private AnchorLevel levelImg; //等级图片
    @SerializedName("qz")
    private String qz; //权重
    @SerializedName("userId")
    private String userId; //用户ID
    @SerializedName("userName")
    private String userName; //用户昵称
    @SerializedName("userNobility")
    private String userNobility; //爵位
    @SerializedName("wealthImgUrl")
    private String wealthImgUrl; //财富等级图片

    public String getAnchorId() {
        return DefaultV.orEmpty(anchorId);
    }

    public String getAnchorName() {
        return DefaultV.orEmpty(anchorName);
    }

    public String getEnvelopeType() {
        return DefaultV.orEmpty(envelopeType);
    }

    public String getHeadUrl() {
        return DefaultV.orEmpty(headUrl);
    }

    public String getIsAnchor() {
        return DefaultV.orEmpty(isAnchor);
    }

    public String getIsLucky() {
        return DefaultV.orEmpty(isLucky);
    }

    /**
     * When levelImg is null, each call returns a fresh AnchorLevel that is not stored. Calling
     * setImg or setLevel on that result does not change this message; use setLevelImg to keep a
     * level.
     */
    public AnchorLevel getLevelImg() {
        if (levelImg == null) {
            return new AnchorLevel();
        } else {
            return levelImg;
        }
    }

    public String getQz() {
        return DefaultV.orEmpty(qz);
    }

    public String getUserId() {
        return DefaultV.orEmpty(userId);
    }

    public String getUserName() {
        return DefaultV.orEmpty(userName);
    }

    public String getUserNobility() {
        return DefaultV.orEmpty(userNobility);
    }

    public String getWealthImgUrl() {
        return DefaultV.orEmpty(wealthImgUrl);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setEnvelopeType(String envelopeType) {
        this.envelopeType = envelopeType;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsLucky(String isLucky) {
        this.isLucky = isLucky;
    }

    public void setLevelImg(AnchorLevel levelImg) {
        this.levelImg = levelImg;
    }

    public void setQz(String qz) {
        this.qz = qz;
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

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    /**
     * Level badge with an image and a level value, both read through DefaultV.orEmpty. It is a
     * non-static inner class, so each instance is tied to an enclosing LuckyPkgMsg, which is why
     * getLevelImg can create one directly.
     */
    public class AnchorLevel {
        @SerializedName("img")
        private String img;//等级背景图片
        @SerializedName("level")
        private String level;

        public String getImg() {
            return DefaultV.orEmpty(img);
        }

        public String getLevel() {
            return DefaultV.orEmpty(level);
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
