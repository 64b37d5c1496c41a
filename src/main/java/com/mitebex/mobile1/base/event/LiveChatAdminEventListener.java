/*
 * Declares two callbacks, one taking a boolean and one taking a list of message id strings.
 */
package com.mitebex.mobile1.base.event;

import java.util.List;

public interface LiveChatAdminEventListener {
    /**
     * 当前用户的禁言状态变化。
     */
    void onMuteChanged(boolean muted);

    /**
     * 这些消息（msgUid）已被管理员删除。
     */
    void onMessagesRemoved(List<String> msgIds);
}
