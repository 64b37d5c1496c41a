/*
 * Read-only result of the server's moderation check on a chat message. There are no setters, so
 * every value comes from the parsed response. On failure the content fields may be empty. Callers
 * should check isSuccess before using them.
 */
package com.mitebex.mobile1.common.im.entity;

/**
 * 聊天消息审核结果：通过时带回服务端处理后的内容与消息 id。
 */
public class MsgCheckResult {

    private boolean success;
    private String desc;
    private String userId;
    private String nickname;
    private String content;
    private String sign;
    private String pushTime;
    private String isLink;
    private String extra;
    private String rongMsgId;
    private String juggleMsgId;

    /**
     * False means the message was rejected. The other fields then cannot be relied on.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getDesc() {
        return desc;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getSign() {
        return sign;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getIsLink() {
        return isLink;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Message id on one IM channel. getJuggleMsgId returns the id on the other channel, and either
     * may be null.
     */
    public String getRongMsgId() {
        return rongMsgId;
    }

    public String getJuggleMsgId() {
        return juggleMsgId;
    }
}
