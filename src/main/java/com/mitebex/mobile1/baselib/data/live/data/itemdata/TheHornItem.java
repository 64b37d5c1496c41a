/*
 * Read-only horn message whose type, content and creation date are all strings; no constructor or
 * setters are declared.
 */
package com.mitebex.mobile1.baselib.data.live.data.itemdata;

/** 喇叭消息：内容、类型与发送时间 */
public class TheHornItem {
    private String type;
    private String content;
    private String createdDate;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
