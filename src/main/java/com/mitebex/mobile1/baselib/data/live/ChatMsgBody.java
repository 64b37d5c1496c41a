/*
 * Chat-room message record that serves both as an in-memory message and as a Room table row. Every
 * field except tag becomes a column, and each private field has a public getter and setter pair,
 * which Room needs in order to read and fill private fields. Times come in mixed forms: sendTime
 * and tempTime are longs, while pushTime is a string. Most level, count and flag values are
 * strings, so checks against them need string comparison rather than arithmetic.
 */
package com.mitebex.mobile1.baselib.data.live;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 聊天室/弹幕消息（IM 消息体），本地也存为数据库表。msgType 为消息类型，sendSide 为发送端（"android"）。
 */
@Entity
public class ChatMsgBody {
    /**
     * Boxed so it can stay null until insert; with autoGenerate, Room treats a null id as unset
     * and assigns the next key, so a new message should not get an id by hand unless that exact
     * key is wanted.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    /**
     * Plain int, so a message whose type was never set reads as 0.
     */
    private int msgType;
    private String msgUid;
    private String sessionId;
    private String userId;
    private String nickName;
    private String headUrl;
    private String content;
    private String contentColor;
    private String fontColor;
    /**
     * sendTime and tempTime are longs that default to 0 when unset, while pushTime is a string;
     * this class does no conversion between them.
     */
    private long sendTime;
    private String pushTime;
    private long tempTime;
    private String sendSide;
    /**
     * A plain int that defaults to 0; this class gives no meaning to its values.
     */
    private int status;
    /**
     * Defaults to false unless a caller or the incoming data sets it.
     */
    private boolean historyMsg;
    /** 发送者被禁言，消息未发出 */
    private boolean mute;
    private String fromAccount;
    private String extra;
    private String sign;
    private String identity;
    /**
     * userLevel, nobleLevel and wealthLevel are strings while experienceLevel is an int, so level
     * values need different handling depending on the field.
     */
    private String userLevel;
    private String userType;
    private int experienceLevel;
    private String nobleLevel;
    private String wealthLevel;
    private String wealthImgUrl;
    /**
     * isLink is a string flag rather than a boolean, and the link fields after it are plain
     * strings; nothing here requires them to be set together.
     */
    private String isLink;
    private String link;
    private String preLink;
    private String sufLink;
    private String linkUserId;
    private String linkNickName;
    /**
     * leftUrl, centerUrl and rightUrl are three independent strings, and none of them has to be
     * present for the others to be used.
     */
    private String leftUrl;
    private String centerUrl;
    private String rightUrl;
    private String colorBarrageBotColor;
    private String colorBarrageLogoUrl;
    private String mountName;
    private String mountUrl;
    /**
     * count, continuityStatus, multiple and qzNum are stored as strings, so a non-numeric value is
     * kept as it is and any arithmetic must parse it first.
     */
    private String count;
    private String continuityStatus;
    private String multiple;
    private String qzNum;
    private String roomRecordId;
    private String roomShowType;
    /** 界面附带的对象（如所用的道具），不入库、不解析 */
    @Ignore
    private transient Object tag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgUid() {
        return msgUid;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public long getTempTime() {
        return tempTime;
    }

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public String getSendSide() {
        return sendSide;
    }

    public void setSendSide(String sendSide) {
        this.sendSide = sendSide;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHistoryMsg() {
        return historyMsg;
    }

    public void setHistoryMsg(boolean historyMsg) {
        this.historyMsg = historyMsg;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getExperienceLevel() {
        return experienceLevel;
    }

    public void setExperienceLevel(int experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    public String getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public String getWealthImgUrl() {
        return wealthImgUrl;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPreLink() {
        return preLink;
    }

    public void setPreLink(String preLink) {
        this.preLink = preLink;
    }

    public String getSufLink() {
        return sufLink;
    }

    public void setSufLink(String sufLink) {
        this.sufLink = sufLink;
    }

    public String getLinkUserId() {
        return linkUserId;
    }

    public void setLinkUserId(String linkUserId) {
        this.linkUserId = linkUserId;
    }

    public String getLinkNickName() {
        return linkNickName;
    }

    public void setLinkNickName(String linkNickName) {
        this.linkNickName = linkNickName;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public String getCenterUrl() {
        return centerUrl;
    }

    public void setCenterUrl(String centerUrl) {
        this.centerUrl = centerUrl;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }

    public String getColorBarrageBotColor() {
        return colorBarrageBotColor;
    }

    public void setColorBarrageBotColor(String colorBarrageBotColor) {
        this.colorBarrageBotColor = colorBarrageBotColor;
    }

    public String getColorBarrageLogoUrl() {
        return colorBarrageLogoUrl;
    }

    public void setColorBarrageLogoUrl(String colorBarrageLogoUrl) {
        this.colorBarrageLogoUrl = colorBarrageLogoUrl;
    }

    public String getMountName() {
        return mountName;
    }

    public void setMountName(String mountName) {
        this.mountName = mountName;
    }

    public String getMountUrl() {
        return mountUrl;
    }

    public void setMountUrl(String mountUrl) {
        this.mountUrl = mountUrl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getContinuityStatus() {
        return continuityStatus;
    }

    public void setContinuityStatus(String continuityStatus) {
        this.continuityStatus = continuityStatus;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getQzNum() {
        return qzNum;
    }

    public void setQzNum(String qzNum) {
        this.qzNum = qzNum;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getRoomShowType() {
        return roomShowType;
    }

    public void setRoomShowType(String roomShowType) {
        this.roomShowType = roomShowType;
    }

    /**
     * Returns whatever the UI attached; a message loaded back from the database has a null tag
     * because the field is never stored.
     */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * isMute and setMute sit after the tag accessors rather than next to their field; Room matches
     * them by the field name mute, so their position does not matter.
     */
    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
