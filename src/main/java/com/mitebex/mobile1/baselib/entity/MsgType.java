/*
 * Exposes the fixed set of handled message types as one shared list.
 */
package com.mitebex.mobile1.baselib.entity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 聊天室处理的消息类型（ChatMsgBody.msgType）：0 文字，8、9 礼物，11 彩色弹幕，14 返奖，另有 1、10、16，
 * 其它类型的消息丢弃。
 */
public class MsgType {

    private static final List<Integer> TYPES = Collections.unmodifiableList(Arrays.asList(0, 1, 8, 9, 10, 11, 14, 16));

    /**
     * Returns the same instance on each call. Because the list is unmodifiable, any add or remove
     * on it throws UnsupportedOperationException.
     */
    public static List<Integer> toArray() {
        return TYPES;
    }
}
