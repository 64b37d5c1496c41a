/*
 * Holds one log event's text, time and type id, read-only.
 */
package com.mitebex.mobile1.match.model.cs;

/**
 * CS 比赛日志的一条事件（typeId 为事件类型，3、4 类不展示）
 */
public class CsLogData {

    private String content;
    private String time;
    private int typeId;

    public int getTypeId() {
        return typeId;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
