/*
 * Mutable carrier for the client-side content of one chat message. Every field is public and has
 * no accessors, so Gson reads and writes the fields directly.
 */
package com.mitebex.mobile1.common.im;

/**
 * 聊天室消息的客户端内容（随发送请求上传，服务端原样转发给房间里的其他人）。
 */
public class ChatContent {
    public String content;
    /**
     * Message type. JuggleChatMsgHandler.fromContent copies it unchanged into ChatMsgBody's
     * message type.
     */
    public int type;
    public String nickname;
    public String contentColor;
    public String nobleLevel;
    public String wealthLevel;
    public String leftUrl;
    public String centerUrl;
    public String rightUrl;
    public String colorBarrageBotColor;
    public String colorBarrageLogoUrl;
    public String headUrl;
    public String wealthImgUrl;
    public String mountUrl;
    public String mountName;
    public String identity;
    /**
     * fromContent copies this value into both userId and fromAccount of ChatMsgBody.
     */
    public String userId;
    public String sign;
    public String pushTime;
    public String isLink;
    public String linkUserId;
    public String linkNickName;
    public int experienceLevel;
    public String sendSide;
}
