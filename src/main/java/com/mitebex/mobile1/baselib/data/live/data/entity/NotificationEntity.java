/*
 * Wraps a list of Notification objects. The list may be null.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import java.util.List;

/**
 * 系统通知列表
 */
public class NotificationEntity {
    private List<Notification> list;

    public List<Notification> getList() {
        return list;
    }
}
