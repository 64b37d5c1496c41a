/*
 * Wraps one page of message categories; getRecords returns null if nothing assigned the list.
 */
package com.mitebex.mobile1.user.data;

import java.util.List;

/**
 * 系统消息列表（分页）
 */
public class UserMessagerBean {

    private List<UserMessageListBeen> records;

    public List<UserMessageListBeen> getRecords() {
        return records;
    }
}
