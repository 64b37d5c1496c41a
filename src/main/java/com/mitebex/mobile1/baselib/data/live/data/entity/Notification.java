/*
 * One notice with an id, title and content, all read-only Strings that stay null when absent.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 系统通知
 */
public class Notification {
    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
