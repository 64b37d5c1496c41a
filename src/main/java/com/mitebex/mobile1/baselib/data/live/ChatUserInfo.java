/*
 * Profile and moderation flags for the user tapped in a chat room. The nine booleans have no
 * setters and default to false when absent, so a missing flag reads as not set.
 */
package com.mitebex.mobile1.baselib.data.live;

/**
 * 聊天室里被点击用户的信息与管理状态
 */
public class ChatUserInfo {
    private String userId;
    private String nickname;
    private String headImgUrl;
    private String content;
    private String nobleLevel;
    private String wealthLevelUrl;
    private boolean superAdmin;
    private boolean roomAdmin;
    private boolean roomBackAdmin;
    private boolean mute;
    private boolean muteForever;
    private boolean muteGlobal;
    private boolean kickOut;
    private boolean banDevice;
    private boolean banIP;

    public String getUserId() {
        return userId;
    }

    /**
     * userId is the one field with both a getter and a setter, so it can be overwritten after the
     * object is built.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setWealthLevelUrl(String wealthLevelUrl) {
        this.wealthLevelUrl = wealthLevelUrl;
    }

    public boolean isSuperAdmin() {
        return superAdmin;
    }

    public boolean isRoomAdmin() {
        return roomAdmin;
    }

    public boolean isRoomBackAdmin() {
        return roomBackAdmin;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isMuteForever() {
        return muteForever;
    }

    public boolean isMuteGlobal() {
        return muteGlobal;
    }

    public boolean isKickOut() {
        return kickOut;
    }

    public boolean isBanDevice() {
        return banDevice;
    }

    public boolean isBanIP() {
        return banIP;
    }
}
