/*
 * Carries one message-centre category as read-only data, with public senderUserId and map fields
 * read directly, plus a helper that formats the unread count for display.
 */
package com.mitebex.mobile1.user.data;

import java.util.Map;

/**
 * 消息中心的一类消息：类型、标题、最新内容与时间、未读数、发送人，以及跳转参数 map
 */
public class UserMessageListBeen {

    private int id;
    private int type;
    private String title;
    private String content;
    private String differText;
    private int unreadCount;
    public long senderUserId;
    public Map<String, String> map;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDifferText() {
        return differText;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** 未读数的显示文字，超过 99 显示 99+ */
    public String getUnReadNumText() {
        // Caps the label: 100 becomes "99+", while 99, 0 or a negative count print as the plain
        // number.
        return unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
    }
}
