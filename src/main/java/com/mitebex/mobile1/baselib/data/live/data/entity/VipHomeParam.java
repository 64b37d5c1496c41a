/*
 * Mutable parameters for opening the nobility page: anchor id and name, chat id and the tab to
 * select. Getters and setters do no checks, so any field a caller leaves unset is still null when
 * the object is passed on.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 贵族开通页的参数
 */
public class VipHomeParam {
    private String anchorId;
    private String anchorName;
    private String chatId;
    private String tabName;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
