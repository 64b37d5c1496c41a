/*
 * Request body for sending a chat message. It carries the raw text, the full client ChatContent,
 * both the chat and live room ids, a type, an enum item and the sender id. It has setters only, so
 * nothing in this class reads the fields back.
 */
package com.mitebex.mobile1.common.im.entity;

import com.mitebex.mobile1.common.im.ChatContent;

/**
 * 发送聊天消息的请求体（服务端审核后再广播）。
 */
public class ChatMessageContent {

    private String content;

    /**
     * Holds the same ChatContent object the caller passes in. Later changes to that object show up
     * here.
     */
    private ChatContent clientSendContent;

    private String chatRoomId;

    private String liveRoomId;

    private int type;

    private String enumItem;

    private String userId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setClientSendContent(ChatContent clientSendContent) {
        this.clientSendContent = clientSendContent;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEnumItem(String enumItem) {
        this.enumItem = enumItem;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
