package com.mitebex.mobile1.base.event;

import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;

import java.util.List;

/**
 * refreshIfNeeded reloads the admin state when asked; onDestroy ends the manager's use.
 */
public interface IChatAdminManager {

    void refreshIfNeeded(boolean refresh);

    void checkUser(ChatMsgBody msg);

    void deleteMessage(ChatMsgBody msg, List<ChatMsgBody> list);

    void refreshUserInfo();

    void onDestroy();
}
