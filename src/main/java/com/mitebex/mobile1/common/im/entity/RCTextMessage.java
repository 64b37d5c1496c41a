/*
 * Immutable content for an IM Message. It wraps one JSON string that is fixed at construction and
 * only read back.
 */
package com.mitebex.mobile1.common.im.entity;

import com.j.im.model.MessageContent;

/**
 * 文本消息（内容为 JSON 字符串）。
 */
public class RCTextMessage extends MessageContent {

    private final String content;

    public RCTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
