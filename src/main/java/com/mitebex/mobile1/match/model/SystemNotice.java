/*
 * Gson-mapped notice holding a title, content and a display time, with no defaulting in the
 * getters. Missing strings stay null, and a missing displayTime stays 0.
 */
package com.mitebex.mobile1.match.model;

import com.google.gson.annotations.SerializedName;

public class SystemNotice {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("displayTime")
    private int displayTime;

    public String getContent() {
        return content;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SystemNotice{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", displayTime=" + displayTime +
                '}';
    }
}
