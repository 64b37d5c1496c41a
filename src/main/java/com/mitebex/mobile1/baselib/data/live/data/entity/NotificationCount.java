/*
 * A single int unread count, 0 when the source omits it.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 未读通知数
 */
public class NotificationCount {
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
