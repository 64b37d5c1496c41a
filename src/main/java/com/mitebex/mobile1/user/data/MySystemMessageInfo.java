/*
 * One system message with its text and creation date, both kept as strings exactly as received.
 */
package com.mitebex.mobile1.user.data;

import java.io.Serializable;

/**
 * 一条系统消息：内容与时间（随 Intent 交给详情页，故可序列化）
 */
public class MySystemMessageInfo implements Serializable {

    /**
     * There is no explicit serialVersionUID, so adding or removing fields changes the one the JVM
     * derives.
     */
    private String content;
    private String createdDate;

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
