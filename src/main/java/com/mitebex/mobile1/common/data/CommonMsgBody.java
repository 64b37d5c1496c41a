/*
 * Chat message model for a live room, shown in a multi-type list. getItemType returns the type
 * field, so the list adapter picks a row layout from it. The transient status, msgUid and
 * isHistoryMsg hold state that lives only on the local instance. Three getters pass their field
 * through DefaultV.orEmpty, while the rest return the field as stored, which is null for any
 * String never set.
 */
package com.mitebex.mobile1.common.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.common.utils.DefaultV;

public class CommonMsgBody implements MultiItemEntity {
    //用户进出信息
    public static final int TYPE_ENTER = 1;
    //通知信息：申请红人，红包...
    public static final int TYPE_NOTICE = 2;
    /**
     * Numeric message id kept as a long; it reads 0 when never set.
     */
    private long id;
    private String roomId;
    private String userId;
    private String nickName;
    private String avatarUrl;
    //这是发送的文字内容
    private String content;
    private String level;
    private String levelIcon;
    private String levelColor;
    /**
     * The constants TYPE_ENTER and TYPE_NOTICE are the type values named in this class.
     * getItemType returns this value unchanged, so changing it also changes the row layout.
     */
    private int type;
    // 发消息者的账号
    private String fromAccount;

    /**
     * Transient, so Java serialization and Gson with default settings skip it. Its value exists
     * only on this local instance.
     */
    private transient int status;

    // 直播间的消息类型
    private int localType;

    /**
     * Transient like status, so it is not carried through serialization.
     */
    private transient String msgUid;

    /**
     * sufLink, preLink and link are plain strings with no checking here. isLink is also a String
     * rather than a boolean, so any flag check has to compare or parse the text.
     */
    private String sufLink;

    private String preLink;

    private String link;

    private String isLink;

    /**
     * Transient, so this flag is lost when the object is serialized. A deserialized instance reads
     * it as false.
     */
    private transient boolean isHistoryMsg;

    /**
     * The value is stored and returned as given, with no unit conversion in this class.
     */
    private long sendTime;


    /**
     * Required by MultiItemEntity. The adapter calls it for each row to choose that row's view
     * type.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * userId, nickName and levelColor go through DefaultV.orEmpty. The other String getters, and
     * toString, use the raw field.
     */
    public String getUserId() {
        return DefaultV.orEmpty(userId);
    }

    public String getNickName() {
        return DefaultV.orEmpty(nickName);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLevelColor() {
        return DefaultV.orEmpty(levelColor);
    }

    public int getType() {
        return type;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public int getStatus() {
        return status;
    }

    public String getMsgUid() {
        return msgUid;
    }

    public boolean isHistoryMsg() {
        return isHistoryMsg;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSufLink() {
        return sufLink;
    }

    public String getPreLink() {
        return preLink;
    }

    public String getIsLink() {
        return isLink;
    }

    public String getLink() {
        return link;
    }

    public void setId(long id) {
        this.id = id;
    }


    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public void setHistoryMsg(boolean historyMsg) {
        isHistoryMsg = historyMsg;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSufLink(String sufLink) {
        this.sufLink = sufLink;
    }

    public void setPreLink(String preLink) {
        this.preLink = preLink;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    /**
     * Kept apart from type. localType does not feed getItemType, so setting it leaves the row
     * layout unchanged.
     */
    public int getLocalType() {
        return localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    /**
     * Prints the fields from id through sendTime, including the transient ones. localType and the
     * four link fields are not part of the output.
     */
    @Override
    public String toString() {
        return "CommonMsgBody{" +
                "id=" + id +
                ", roomId='" + roomId + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", content='" + content + '\'' +
                ", level='" + level + '\'' +
                ", levelIcon='" + levelIcon + '\'' +
                ", levelColor='" + levelColor + '\'' +
                ", type=" + type +
                ", fromAccount='" + fromAccount + '\'' +
                ", status=" + status +
                ", msgUid='" + msgUid + '\'' +
                ", isHistoryMsg=" + isHistoryMsg +
                ", sendTime=" + sendTime +
                '}';
    }
}
