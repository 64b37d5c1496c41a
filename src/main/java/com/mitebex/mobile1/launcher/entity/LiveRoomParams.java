/*
 * Serializable holder of the room details shared by the live room's pages. It is filled once the
 * room detail is known and passed to each Fragment under "params". Every field is a plain
 * getter/setter pair with no checks. Strings stay null, ints 0 and booleans false until set.
 */
package com.mitebex.mobile1.launcher.entity;

import java.io.Serializable;

/**
 * 直播间内各页面共用的房间参数，由直播间页在拿到详情后填写，
 * 以 "params" 放进各 Fragment 的 arguments（Serializable）。
 */
public class LiveRoomParams implements Serializable {

    /** 直播间页实例标识，事件名后缀用它区分不同房间 */
    private int liveUUID;
    /**
     * The id fields are independent strings; nothing here links, validates or derives one from
     * another.
     */
    private String anchorId;
    private String anchorUserId;
    private String anchorName;
    private String anchorHeadUrl;
    private String anchorLevelUrl;
    private String anchorHot;
    private String roomId;
    private String roomRecordId;
    /**
     * May stay null when no notice was set, so readers need a null check.
     */
    private String roomNotice;
    private String chatId;
    private String matchId;
    private String sportId;
    private String showImType;
    private String title;
    private String stb;
    /**
     * Defaults to false when never set.
     */
    private boolean test;
    /**
     * Defaults to 0 when never set.
     */
    private int randomUserId;
    /**
     * Kept as plain ints set by the page; this class does no measuring of its own.
     */
    private int screenWidth;
    private int videoHeight;
    /**
     * Default false, so a page reading these params treats entry as a normal one unless the setter
     * was called.
     */
    private boolean fromFloatWindow;

    public int getLiveUUID() {
        return liveUUID;
    }

    public void setLiveUUID(int liveUUID) {
        this.liveUUID = liveUUID;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public String getAnchorLevelUrl() {
        return anchorLevelUrl;
    }

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getShowImType() {
        return showImType;
    }

    public void setShowImType(String showImType) {
        this.showImType = showImType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStb() {
        return stb;
    }

    public void setStb(String stb) {
        this.stb = stb;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public int getRandomUserId() {
        return randomUserId;
    }

    public void setRandomUserId(int randomUserId) {
        this.randomUserId = randomUserId;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /** 是否由小窗恢复进入 */
    public boolean isFromFloatWindow() {
        return fromFloatWindow;
    }

    public void setFromFloatWindow(boolean fromFloatWindow) {
        this.fromFloatWindow = fromFloatWindow;
    }
}
